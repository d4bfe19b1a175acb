/*
 * Runs a two-step email sign-in on a view model shared with the host activity. The form is bound
 * to the view model's _user, and the layout calls the Handlers methods through its viewmodel
 * variable. checkEmail runs first: an unknown email navigates to account creation, and a known one
 * reveals the password step. doLogin then submits and hides the keyboard once a token result
 * arrives.
 */
package com.calravex.wetravel.mvvm.auth.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.calravex.wetravel.R;
import com.calravex.wetravel.data.auth.TokenData;
import com.calravex.wetravel.data.user.User;
import com.calravex.wetravel.databinding.FragmentLoginEmailBinding;
import com.calravex.wetravel.mvvm.auth.AuthViewModel;
import com.calravex.wetravel.utils.Utils;

public class LoginEmailFragment extends Fragment {
    private AuthViewModel _viewModel;
    private FragmentLoginEmailBinding _binding;
    public static final String CREATED_EMAIL ="create_email";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so every auth fragment using it shares the same _user and state.
        _viewModel = ViewModelProviders.of(getActivity()).get(AuthViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _binding = FragmentLoginEmailBinding.inflate(inflater, container, false);
        // Binds the view model's _user object itself to the form.
        _binding.setUser(_viewModel._user);

        Handlers handlers = new Handlers();
        _binding.setViewmodel(handlers);
        // loginEmailFragment is the binding's view for the layout root and is returned as this
        // fragment's view.
        return _binding.loginEmailFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Focuses the email box and forces the soft keyboard open, so typing can start at once.
        _binding.inputEmail.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public class Handlers {
        public void doLogin(View view) {
            // Moves focus off the input fields onto the root before submitting.
            _binding.getRoot().requestFocus();
            // Each click adds a new observer, tied to this fragment's lifecycle.
            _viewModel.submitLogin().observe(LoginEmailFragment.this, new Observer<TokenData>() {
                @Override
                public void onChanged(@Nullable TokenData tokenData) {
                    // Runs for any emitted value, null token included.
                    Utils.INSTANCE.hideKeyboard(getActivity(), _binding.getRoot());
                }
            });
        }

        public void doReset(View view) {
        }

        public void checkEmail(View view) {
            // The result decides the next step: account creation, or the password step.
            _viewModel.checkUserEmail().observe(LoginEmailFragment.this, new Observer<User>() {
                @Override
                public void onChanged(@Nullable User userData) {
                    // A null user or an empty email counts as no account; for example, a User
                    // whose email is "" goes to createAccountFragment.
                    if (userData == null || TextUtils.isEmpty(userData.getEmail())) {
                        Navigation.findNavController(getActivity(), R.id.nav_auth_host_fragment).navigate(R.id.createAccountFragment);
                    } else {
                        // A known email swaps the check button for submit and reset, and shows the
                        // password input with focus.
                        _binding.checkEmailBtn.setVisibility(View.GONE);
                        _binding.submitBtn.setVisibility(View.VISIBLE);
                        _binding.resetPasswordBtn.setVisibility(View.VISIBLE);
                        _binding.inputPasswordWrapper.setVisibility(View.VISIBLE);
                        _binding.inputPassword.requestFocus();
                    }
                }
            });
        }
    }


}
