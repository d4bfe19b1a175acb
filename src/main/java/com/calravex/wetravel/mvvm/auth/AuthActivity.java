/*
 * Hosts the sign-in screens and leaves them once a login token arrives. onCreate binds a fresh
 * AuthData to the layout and gets the activity-scoped AuthViewModel, which its fragments share. It
 * hands that data to the view model, then observes the view model's token. The token is set inside
 * the view model after a password or Facebook login succeeds, and the activity answers by
 * switching to the next screen.
 */
package com.calravex.wetravel.mvvm.auth;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.calravex.wetravel.R;
import com.calravex.wetravel.data.auth.AuthData;
import com.calravex.wetravel.data.auth.TokenData;
import com.calravex.wetravel.databinding.ActivityAuthBinding;
import com.calravex.wetravel.mvvm.PrepareNotifcationActivity;

public class AuthActivity extends AppCompatActivity {

    AuthViewModel _authViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAuthBinding _binding = DataBindingUtil.setContentView(this, R.layout.activity_auth);
        AuthData userData = new AuthData();
        _binding.setUser(userData);
        _authViewModel = ViewModelProviders.of(this).get(AuthViewModel.class);
        // init performs the view model's injection and sets _user; AuthFragment relies on both
        // without calling init itself.
        _authViewModel.init(userData);
        observeAuthStatus();
    }

    private void observeAuthStatus() {
        _authViewModel._loginToken.observe(this, new Observer<TokenData>() {
            @Override
            public void onChanged(@Nullable TokenData tokenData) {
                if (tokenData != null) {
                    Intent intent = new Intent(AuthActivity.this, PrepareNotifcationActivity.class);
                    // NEW_TASK combined with CLEAR_TASK replaces the whole task, so Back from the
                    // next screen cannot return to the login screens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    Log.d("Tag", "Token received");
                } else {
                    Log.d("Tag", "No token");

                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The callback manager exists only after AuthFragment has set up its Facebook button;
        // until then results are not forwarded. Forwarding here is how the login button's result
        // reaches the callback registered on it.
        if (_authViewModel._facebookCallbackManager != null)
            _authViewModel._facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
