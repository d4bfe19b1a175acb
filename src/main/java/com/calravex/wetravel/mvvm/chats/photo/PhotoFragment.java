/*
 * Shows a single photo loaded by Glide from the URL passed in the fragment arguments under
 * KEY_PHOTO_URL.
 */
package com.calravex.wetravel.mvvm.chats.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.calravex.wetravel.R;

public class PhotoFragment extends Fragment {

    public static String KEY_PHOTO_URL = "photo_url";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_photo, container, false);

        // With no arguments or no URL string, nothing is loaded and the layout is returned with an
        // empty image view.
        if (getArguments() != null && getArguments().getString(KEY_PHOTO_URL, null) != null) {
            Glide.with(getActivity()).load(getArguments().getString(KEY_PHOTO_URL)).into((ImageView)rootView.findViewById(R.id.photo));
        }

        return rootView;
    }
}
