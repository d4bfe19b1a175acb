/*
 * Logs out as soon as its view exists, then restarts AuthActivity in a fresh task. The layout is
 * only shown while this happens.
 */
package com.calravex.wetravel.mvvm.auth.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.calravex.wetravel.R;
import com.calravex.wetravel.data.auth.AuthData;
import com.calravex.wetravel.mvvm.auth.AuthActivity;
import com.calravex.wetravel.mvvm.auth.AuthViewModel;

public class LogoutFragment extends Fragment {

    private AuthViewModel _viewModel;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _viewModel = ViewModelProviders.of(getActivity()).get(AuthViewModel.class);
        // Gives the shared view model empty auth data before doLogout runs in onViewCreated.
        _viewModel.init(new AuthData());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_logout, container, false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after init in onCreate, because onViewCreated follows onCreate.
        _viewModel.doLogout();

       Intent intent = new Intent(getActivity(), AuthActivity.class);

        // NEW_TASK with CLEAR_TASK removes every existing activity of the task, so Back cannot
        // return to screens from before the logout.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
