/*
 * Collects username, email, password, confirmation and two consent checkboxes, and submits them as
 * a new account through the shared AuthViewModel. The layout edits the view model's _user
 * directly. createAcc first runs verifyNewAccountData, which marks every bad field at once, and
 * only then calls the server. A null result sends the user back to the login fragment with the
 * email in the arguments, while a non-null result is shown as an error toast. Two links open the
 * policy and legal screens.
 */
package com.calravex.wetravel.mvvm.auth.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.calravex.wetravel.R;
import com.calravex.wetravel.data.auth.AuthData;
import com.calravex.wetravel.data.auth.CreateAccountCompletedData;
import com.calravex.wetravel.databinding.FragmentCreateAccountBinding;
import com.calravex.wetravel.mvvm.auth.AuthViewModel;
import com.calravex.wetravel.mvvm.auth.LegalActivity;
import com.calravex.wetravel.mvvm.auth.PolicyActivity;

public class CreateAccountFragment extends Fragment {

    private AuthViewModel _viewModel;
    private FragmentCreateAccountBinding _binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _viewModel = ViewModelProviders.of(getActivity()).get(AuthViewModel.class);
        // init keeps any AuthData already set, so this new object is used only when no user exists
        // yet; otherwise fields typed on the login screen carry over.
        _viewModel.init(new AuthData());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        _binding = FragmentCreateAccountBinding.inflate(inflater, container, false);
        _binding.setUser(_viewModel._user);
        _binding.setViewmodel(new Handlers());
        // The on-screen back control behaves like pressing the system Back key.
        _binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        return _binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only LAYOUT_STABLE is set, which clears the fullscreen layout flag AuthFragment
            // sets, because setSystemUiVisibility replaces the whole flag set.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.black_trans80));
        }
    }

    public class Handlers {

        public void createAcc(View view) {
            boolean isValid = verifyNewAccountData();
            if (!isValid) {
                return;
            }
            _binding.loading.setVisibility(View.VISIBLE);
            _viewModel.createAcc().observe(CreateAccountFragment.this, new Observer<CreateAccountCompletedData>() {
                @Override
                public void onChanged(@Nullable CreateAccountCompletedData completedData) {
                    _binding.loading.setVisibility(View.GONE);
                    // A null result is taken as success: the email is put under
                    // AuthFragment.CREATED_EMAIL so that the login screen prefills it and shows
                    // the confirmation dialog.
                    if (completedData == null) {
                        Bundle bundle = new Bundle();
                        bundle.putString(AuthFragment.CREATED_EMAIL, _viewModel._user.getEmail());
                        Navigation.findNavController(CreateAccountFragment.this.getActivity(), R.id.nav_auth_host_fragment)
                                .navigate(R.id.authFragment, bundle);

                    } else if (completedData != null && completedData.getExtra().equals("11000")) {
                        Toast.makeText(CreateAccountFragment.this.getActivity(), getString(R.string.error_duplicated_email), Toast.LENGTH_LONG).show();
                    } else
                        Toast.makeText(CreateAccountFragment.this.getActivity(), getString(R.string.error_general_error), Toast.LENGTH_LONG).show();

                }
            });
        }


        public void seeConditions(View view) {
            startActivity(new Intent(getActivity(), PolicyActivity.class));
            // Called right after startActivity so that the bottom_up and no_change animations
            // replace the default transition for the new screen.
            getActivity().overridePendingTransition(R.anim.bottom_up, R.anim.no_change);
        }

        public void seeLegalInfo(View view) {
            startActivity(new Intent(getActivity(), LegalActivity.class));
            getActivity().overridePendingTransition(R.anim.bottom_up, R.anim.no_change);

        }
    }


    /**
     * Checks every field without stopping early, so all errors appear together. A field that
     * passes has any earlier error cleared with setError(null). Returns false if any check fails.
     */
    public boolean verifyNewAccountData() {

        boolean isValid = true;
        if (_viewModel._user.getUsername().isEmpty()) {

            _binding.inputUsername.setError(getString(R.string.error_invalid_name));
            isValid = false;
        } else _binding.inputUsername.setError(null);

        if (_viewModel._user.getEmail().isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(_viewModel._user.getEmail()).matches()) {
            _binding.inputEmail.setError(getString(R.string.error_invalid_email));

            isValid = false;
        } else {
            _binding.inputEmail.setError(null);
        }

        if (_viewModel._user.getPassword().isEmpty() || _viewModel._user.getPassword().length() < 8) {
            _binding.inputPassword.setError(getString(R.string.error_invalid_password));
            isValid = false;
        } else _binding.inputPassword.setError(null);


        // The confirmation must meet the same 8-character minimum before it is compared with the
        // password. With password "abcdefgh" and confirmation "abcdefgi", the length check passes
        // and the mismatch error is shown.
        if (_viewModel._user.getPasswordConfirmation().isEmpty() || _viewModel._user.getPasswordConfirmation().length() < 8) {
            _binding.inputPasswordConfirmation.setError(getString(R.string.error_invalid_password));
            isValid = false;
        } else if (!_viewModel._user.getPasswordConfirmation().equals(_viewModel._user.getPassword())) {
            _binding.inputPasswordConfirmation.setError(getString(R.string.error_password_mismatch));
            isValid = false;
        } else _binding.inputPasswordConfirmation.setError(null);

        // Both boxes must be checked. Each unchecked box shows the same toast, so two toasts
        // appear when neither is checked.
        if (!_binding.conditionsCheckbox.isChecked()) {
            isValid = false;
            Toast.makeText(getActivity(), getString(R.string.error_invalid_conditions), Toast.LENGTH_LONG).show();
        }
        if (!_binding.legalCheckbox.isChecked()) {
            isValid = false;
            Toast.makeText(getActivity(), getString(R.string.error_invalid_conditions), Toast.LENGTH_LONG).show();
        }
        return isValid;
    }
}
