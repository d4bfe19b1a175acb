/*
 * Only inflates fragment_search_place; it holds no state and registers no listeners.
 */
package com.calravex.wetravel.mvvm.trip.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calravex.wetravel.R;

public class SearchPlaceFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_place, container, false);
    }
}
