/*
 * Fragment whose view is a WebView loading the help address from Constants.
 */
package com.calravex.wetravel.mvvm.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.calravex.wetravel.R;
import com.calravex.wetravel.utils.Constants;

/**
 * The help page (HELP_LINK), reached from the drawer.
 */
public class HelpFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching here as well would clash with that.
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        ((WebView) view.findViewById(R.id.web)).loadUrl(Constants.INSTANCE.getHELP_LINK());
        return view;
    }
}
