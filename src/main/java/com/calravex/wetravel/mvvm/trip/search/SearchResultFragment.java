/*
 * Runs the search described by the activity-scoped SearchViewModel, shows a loading view until
 * results arrive, and lists the trips found. Row events go to the shared TripViewModel, and any
 * non-null trip selection navigates to itineraryFragment.
 */
package com.calravex.wetravel.mvvm.trip.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.calravex.wetravel.R;
import com.calravex.wetravel.data.paging.ResponseWrapper;
import com.calravex.wetravel.data.trip.Trip;
import com.calravex.wetravel.data.trip.TripBase;
import com.calravex.wetravel.mvvm.trip.TripViewModel;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends Fragment {

    private View _loading;
    SearchViewModel _searchViewModel;
    private TripViewModel _tripsViewModel;
    private RecyclerView _recycler;
    private TripSearchAdapter _adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _searchViewModel = ViewModelProviders.of(getActivity()).get(SearchViewModel.class);
        _tripsViewModel = ViewModelProviders.of(getActivity()).get(TripViewModel.class);
        _tripsViewModel.init();

        // Clearing the selection before observing stops a stale selection from navigating
        // immediately.
        _tripsViewModel._selectedITrip.setValue(null);
        // This observer is tied to the fragment lifecycle and is never removed, so every non-null
        // selection navigates.
        _tripsViewModel._selectedITrip.observe(this, new Observer<TripBase>() {
            @Override
            public void onChanged(@Nullable TripBase trip) {
                if (_tripsViewModel._selectedITrip.getValue() != null) {
                    Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.itineraryFragment);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search_result, container, false);

        _loading = root.findViewById(R.id.loading);
        // The loading view is shown until the first search response arrives.
        _loading.setVisibility(View.VISIBLE);

        initRecylcer(root);

        // Each new view starts a fresh search with the current criteria, observed against the view
        // lifecycle so the observer goes away with the view.
        _searchViewModel.refreshSearch().observe(getViewLifecycleOwner(), new Observer<ResponseWrapper<List<Trip>>>() {
            @Override
            public void onChanged(@Nullable ResponseWrapper<List<Trip>> response) {
                _loading.setVisibility(View.GONE);
                // response is dereferenced without a check, so this LiveData must never emit null.
                _adapter.updateList(response.getResponse());
            }
        });
        return root;
    }

    private void initRecylcer(View root) {
        // TripViewModel is the row callback, which is how a row sets the selection observed in
        // onCreate.
        _adapter = new TripSearchAdapter(_tripsViewModel, new ArrayList<>());


        _recycler = root.findViewById(R.id.list);
        _recycler.setAdapter(_adapter);
        _recycler.setNestedScrollingEnabled(false);
    }
}
