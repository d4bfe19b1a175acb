/*
 * Finishes a Facebook sign-up by letting the user confirm a username. When the view is created, it
 * sends a Graph "me" request with the access token from the shared view model's
 * _facebookLoginResult, so that result must already be set. The reply's "name" fills _facebookUser
 * and the username box, hides the loading indicator and opens the keyboard. The create button then
 * submits through submitFacebookSetUsername and hides the keyboard when a token result arrives.
 */
package com.calravex.wetravel.mvvm.auth.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.calravex.wetravel.data.auth.TokenData;
import com.calravex.wetravel.databinding.FragmentSetusernameBinding;
import com.calravex.wetravel.mvvm.auth.AuthViewModel;
import com.calravex.wetravel.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class SetUsernameFragment extends Fragment {
    private AuthViewModel _viewModel;
    /**
     * Package-private, unlike _viewModel. It is set in onCreateView and read by both callbacks.
     */
    FragmentSetusernameBinding _fragmentSetusernameBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _viewModel = ViewModelProviders.of(getActivity()).get(AuthViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        _fragmentSetusernameBinding = FragmentSetusernameBinding.inflate(inflater, container, false);
        // The layout shows the shared _facebookUser, which the Graph callback updates later.
        _fragmentSetusernameBinding.setUser(_viewModel._facebookUser);
        _fragmentSetusernameBinding.createAccBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click adds another observer, tied to this fragment's lifecycle.
                _viewModel.submitFacebookSetUsername().observe(SetUsernameFragment.this, new Observer<TokenData>() {
                    @Override
                    public void onChanged(@Nullable TokenData tokenData) {
                        Utils.INSTANCE.hideKeyboard(getActivity(), _fragmentSetusernameBinding.getRoot());
                    }
                });
            }
        });
        // The request is built and sent on every onCreateView, so a recreated view fetches the
        // name again.
        GraphRequest request = GraphRequest.newMeRequest(
                _viewModel._facebookLoginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        try {
                            // A reply without "name" throws JSONException, which is caught below;
                            // the loading indicator then stays visible and no focus change
                            // happens.
                            _viewModel._facebookUser.setFullname(object.getString("name"));
                            _fragmentSetusernameBinding.username.setText(_viewModel._facebookUser.getFullname());
                            // Puts the cursor after the last character; for a 10-character name
                            // the selection index is 10.
                            _fragmentSetusernameBinding.username.setSelection(_viewModel._facebookUser.getFullname().length());
                            _fragmentSetusernameBinding.loading.setVisibility(View.GONE);
                            _fragmentSetusernameBinding.username.requestFocus();
                            InputMethodManager imm= (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        // Sends without blocking; onCompleted runs later, after this method has returned the root.
        request.executeAsync();
        return _fragmentSetusernameBinding.getRoot();
    }
}
