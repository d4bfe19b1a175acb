/*
 * Runs the email, password and Facebook sign-in screen on the AuthViewModel shared through the
 * activity. The layout binds the view model's AuthData directly and calls the inner Handlers for
 * its buttons, so typed values are already in _user when a handler validates and submits them.
 * Login results are observed here only to stop the spinner or show an error. A successful token is
 * published on the view model's _loginToken, and AuthActivity handles the navigation. Arguments
 * carrying CREATED_EMAIL, sent after account creation, prefill the email and show a confirmation
 * dialog.
 */
package com.calravex.wetravel.mvvm.auth.ui;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.calravex.wetravel.R;
import com.calravex.wetravel.data.auth.TokenData;
import com.calravex.wetravel.databinding.FragmentAuthBinding;
import com.calravex.wetravel.mvvm.auth.AuthViewModel;
import com.calravex.wetravel.utils.Utils;

import java.util.Arrays;

public class AuthFragment extends Fragment {

    /**
     * Argument key under which CreateAccountFragment passes the newly registered email.
     */
    public final static String CREATED_EMAIL = "create_email";
    private AuthViewModel _viewModel;
    private FragmentAuthBinding _binding;
    private LoginButton _facebookLoginButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        // Scoped to the activity, so this fragment, CreateAccountFragment and AuthActivity all
        // work on the same instance and the same _user.
        _viewModel = ViewModelProviders.of(getActivity()).get(AuthViewModel.class);
        _binding = FragmentAuthBinding.inflate(inflater, container, false);
        _binding.setUser(_viewModel._user);
        Handlers handlers = new Handlers();
        _binding.setViewmodel(handlers);
        // Only a non-null string under CREATED_EMAIL triggers the prefill and the dialog;
        // arguments without it change nothing.
        if (getArguments() != null && getArguments().getString(CREATED_EMAIL, null) != null) {
            _viewModel._user.setEmail(getArguments().getString(CREATED_EMAIL, null));
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.create_acc_validation_title)
                    .content(R.string.create_acc_validation_content)
                    .positiveText(R.string.create_acc_validation_ok)
                    .show();
        }
        _facebookLoginButton = _binding.getRoot().findViewById(R.id.login_facebook_btn);
        setFacebookBtn();
        // Logs out any earlier Facebook session each time the view is built, so the button starts
        // a fresh login instead of reusing a cached one.
        LoginManager.getInstance().logOut();
        return _binding.getRoot();

    }

    @Override
    public void onResume() {
        super.onResume();
        // setStatusBarColor exists only from Lollipop on. The flags let the layout draw behind the
        // status bar while its insets stay stable. setSystemUiVisibility replaces all flags, so
        // CreateAccountFragment's onResume drops the fullscreen flag and this one sets it again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.black_trans80));
        }
    }

    void setFacebookBtn() {
        _facebookLoginButton.setReadPermissions(Arrays.asList("public_profile", "email"));
        // The manager lives on the view model so that AuthActivity.onActivityResult can forward
        // the login result to it. A new manager replaces the previous one each time the view is
        // created.
        _viewModel._facebookCallbackManager = CallbackManager.Factory.create();
        _facebookLoginButton.registerCallback(_viewModel._facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                _viewModel.submitFacebookLogin(loginResult).observe(AuthFragment.this, new Observer<TokenData>() {
                    @Override
                    public void onChanged(@Nullable TokenData tokenData) {
                        // A null mapped response sends the user to choose a username; a non-null
                        // token needs nothing here.
                        if (tokenData == null) {
                            Navigation.findNavController(AuthFragment.this.getActivity(), R.id.nav_auth_host_fragment)
                                    .navigate(R.id.setUsernameFragment);
                        }
                        //token is handle by viewmodel
                    }
                });
            }

            @Override
            public void onCancel() {
                Log.d("facebook", "cancel");
            }

            @Override
            public void onError(FacebookException e) {
                Toast.makeText(AuthFragment.this.getActivity(), getString(R.string.auth_error_facebook), Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Stops at the first failure and shows one error. The email must be non-empty and match
     * Android's email pattern, and the password needs at least 8 characters, so a 7-character
     * password fails.
     */
    private boolean validateLoginFields() {

        if (_viewModel._user.getEmail().isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(_viewModel._user.getEmail()).matches()) {
            Utils.showErrorMessage(getActivity(),getString(R.string.error_invalid_email));
            return false;
        }
        if (_viewModel._user.getPassword().isEmpty() || _viewModel._user.getPassword().length() < 8) {
            Utils.showErrorMessage(getActivity(),getString(R.string.error_invalid_password));
            return false;
        }

        return true;
    }

    /**
     * Bound to the layout as its viewmodel variable; each public method takes the clicked View so
     * it can serve as a data-binding click handler.
     */
    public class Handlers {

        public void doReset(View view) {
            // autoDismiss(false) keeps the dialog open when the entered email fails validation, so
            // the user can correct it without retyping the rest.
            MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
                    .title(R.string.auth_reset_email)
                    .customView(R.layout.dialog_reset_password, true)
                    .positiveText(R.string.auth_reset_email_ok)
                    .negativeText(R.string.auth_reset_email_cancel)
                    .autoDismiss(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Utils.INSTANCE.hideKeyboard(getActivity(), dialog.getView());
                            TextView view = dialog.findViewById(R.id.user_email);
                            String email = view.getText().toString();
                            if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                                Utils.showErrorMessage(getActivity(), getString(R.string.error_invalid_email));
                                return;
                            }

                            // Hidden rather than dismissed during the request, so a failure can
                            // show it again with the typed email still in place; only success
                            // dismisses it.
                            dialog.hide();
                            _binding.loading.setVisibility(View.VISIBLE);
                            // Each valid tap starts a new request and adds a new observer tied to
                            // the fragment's lifecycle.
                            _viewModel.doResetPassword(email).observe(AuthFragment.this, new Observer<String>() {
                                @Override
                                public void onChanged(@Nullable String s) {
                                    // Any non-null reply counts as success; null shows the
                                    // credentials error and brings the dialog back.
                                    if (s != null) {
                                        dialog.dismiss();
                                        new MaterialDialog.Builder(getActivity())
                                                .title(R.string.reset_password_title)
                                                .content(R.string.reset_password_content)
                                                .positiveText(R.string.reset_password_ok)
                                                .show();
                                    } else {
                                        dialog.show();
                                        Utils.showErrorMessage(getActivity(), getString(R.string.reset_password_error_wrong_credentials));
                                    }
                                    _binding.loading.setVisibility(View.GONE);
                                }
                            });
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull final MaterialDialog dialog, @NonNull final DialogAction which) {
                            dialog.dismiss();
                        }
                    });
            builder.positiveColor(ContextCompat.getColor(getActivity(), R.color.button_background_color));
            builder.negativeColor(ContextCompat.getColor(getActivity(), R.color.base_black));

            builder.show();


        }

        public void doLogin(View view) {
            // Pulls focus off the input fields before the keyboard is hidden.
            _binding.getRoot().requestFocus();
            Utils.INSTANCE.hideKeyboard(getActivity(), _binding.getRoot());
            if (!validateLoginFields())
                return;
            _binding.loading.setVisibility(View.VISIBLE);
            // The spinner stays visible until the first mapped result arrives. On success the
            // token reaches AuthActivity through _loginToken rather than through this observer.
            _viewModel.submitLogin().observe(AuthFragment.this, new Observer<TokenData>() {
                @Override
                public void onChanged(@Nullable TokenData tokenData) {
                    _binding.loading.setVisibility(View.GONE);
                    //token is handle by viewmodel
                    if (tokenData == null)
                        Utils.showErrorMessage(getActivity(), getString(R.string.login_error_wrong_credentials));

                }
            });


        }

        public void doFacebookLogin(View view) {
            _binding.getRoot().requestFocus();
            // Clicks the SDK's login button in code, so the permissions and callback set in
            // setFacebookBtn also apply to this entry point.
            _facebookLoginButton.callOnClick();
        }

        public void doCreate(View view) {
            Navigation.findNavController(AuthFragment.this.getActivity(), R.id.nav_auth_host_fragment)
                    .navigate(R.id.createAccountFragment);
        }

    }


}
