/*
 * Collects the current password and the new password twice, checks them when the button is
 * pressed, and asks the shared ProfileViewModel to change the password. checkFields calls
 * editPassword() only when all three fields are filled and the two new entries match. The LiveData
 * it returns then either pops the navigation back stack when a response arrives or shows a toast.
 */
package com.calravex.wetravel.mvvm.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.calravex.wetravel.R;
import com.calravex.wetravel.data.paging.ResponseWrapper;
import com.calravex.wetravel.data.profile.Profile;
import com.calravex.wetravel.databinding.FragmentProfilePasswordBinding;
import com.calravex.wetravel.utils.Utils;

public class EditPasswordFragment extends Fragment {

    private FragmentProfilePasswordBinding _binding;
    /**
     * Scoped to the activity, so this is the same ProfileViewModel instance that the other profile
     * fragments hosted by that activity obtain.
     */
    private ProfileViewModel _profileViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //init binding class
        _binding = FragmentProfilePasswordBinding.inflate(inflater, container, false);

        //viewModels
        _profileViewModel = ViewModelProviders.of(getActivity()).get(ProfileViewModel.class);
        _profileViewModel.init(getActivity());

        //data binding
        _binding.setProfile(_profileViewModel.password);
        _binding.setViewmodel(_profileViewModel);

        //on editProfile button click
        _binding.editProfileBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkFields();
            }
        });

        return _binding.getRoot();
    }

    /**
     * esta funcion checkea que todos los fields sean validos
     */
    private void checkFields() {

        String passwordText = _binding.currentPassword.getText().toString();
        String newPasswordText = _binding.newPassword.getText().toString();
        String newPassword2Text = _binding.passwordConfirmation.getText().toString();

        Utils.INSTANCE.hideKeyboard(getActivity(), _binding.getRoot());
        // Stays null while every check passes; any non-null value is shown as a toast at the end,
        // and no request is sent.
        String error = null;

        // All three empty checks set the same message, so one blank field or several give the same
        // "Error campos" toast.
        if (TextUtils.isEmpty(passwordText)) error = "Error campos";
        if (TextUtils.isEmpty(newPasswordText)) error = "Error campos";
        if (TextUtils.isEmpty(newPassword2Text)) error = "Error campos";

        if (error == null) {

            // The comparison is exact, so case and spaces count. The current password is only
            // checked for emptiness, and editPassword() receives none of the strings read above.
            if (newPasswordText.equals(newPassword2Text)) {

                //on editPassowrd result callback
                _profileViewModel.editPassword().observe(this, new Observer<ResponseWrapper<Profile>>() {
                    @Override
                    public void onChanged(@Nullable ResponseWrapper<Profile> profileResponseWrapper) {

                        // A non-null response pops back to the previous destination; a null
                        // response keeps the user on this screen with a toast.
                        if (profileResponseWrapper.getResponse() != null) {
                            Navigation.findNavController(getActivity(), R.id.nav_host_fragment).popBackStack();

                        } else {
                            Toast.makeText(getActivity(), "error cambiando contrase\u00f1a", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } else {
                // Reached only when no field is empty, so a mismatch is reported only after all
                // three fields are filled.
                error = "Distintas";
            }
        }

        //check for errors
        if (error != null) Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
    }
}
