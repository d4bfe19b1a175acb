/*
 * Shows the user's favourite trips in a list and opens the itinerary screen when a trip is
 * selected. Both view models come from the activity, so their state is shared with other screens
 * of that activity. onCreate must run before onCreateView because the list adapter is built from
 * the trip view model. The view then observes the favourites LiveData to fill the adapter and show
 * or hide the empty view, and observes the shared trip selection to navigate.
 */
package com.calravex.wetravel.mvvm.trip.favourite;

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
import com.calravex.wetravel.mvvm.trip.search.TripSearchAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays the favourite trips
 */
public class FavouriteTripsFragment extends Fragment{

    private RecyclerView _recycler;
    private TripSearchAdapter _adapter;

    private TripViewModel _tripsViewModel;
    private FavouriteViewModel _favouriteViewModel;

    private View _empty;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init is called on both view models before either is used, and the trip view model must
        // be ready before initRecylcer hands it to the adapter.
        _favouriteViewModel = ViewModelProviders.of(getActivity()).get(FavouriteViewModel.class);
        _favouriteViewModel.init();
        _tripsViewModel = ViewModelProviders.of(getActivity()).get(TripViewModel.class);
        _tripsViewModel.init();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_favourite_trips, container, false);

        initRecylcer(view);

        // The observer is tied to this view's lifecycle and fires only once it is started,
        // after _empty is assigned below. The response must be non-null.
        _favouriteViewModel
                .refreshFavourites()
                .observe(getViewLifecycleOwner(), new Observer<ResponseWrapper<List<Trip>>>() {
                    @Override
                    public void onChanged(@Nullable ResponseWrapper<List<Trip>> response) {
                        _adapter.updateList(response.getResponse());
                        // An empty or missing list shows the empty view, and any other size hides it.
                        if (response.getResponse() == null || response.getResponse().size() == 0 )
                            _empty.setVisibility( View.VISIBLE );
                        else
                            _empty.setVisibility( View.GONE );
                    }
                });

        _empty = view.findViewById( R.id.empty );

        // Jump to the trip itinerary
        _tripsViewModel._selectedITrip.setValue(null);
        // The selection is cleared first because LiveData hands its latest value to a new
        // observer, so a trip left selected from an earlier visit would navigate away at once.
        _tripsViewModel
                ._selectedITrip
                .observe(this, new Observer<TripBase>() {
                    @Override
                    public void onChanged(@Nullable TripBase trip) {
                        // The cleared null value also reaches this observer and is ignored here.
                        if ( _tripsViewModel._selectedITrip.getValue() != null )
                        {
                            // Removing the observer before navigating stops a later selection from
                            // causing a second navigation while this fragment is still alive.
                            _tripsViewModel
                                    ._selectedITrip
                                    .removeObservers( FavouriteTripsFragment.this);

                            Navigation
                                    .findNavController(getActivity(), R.id.nav_host_fragment)
                                    .navigate(R.id.itineraryFragment);
                        }
                    }
                });


        return view;
    }

    /**
     * The adapter starts with an empty list and gets its data from the favourites observer; it
     * also receives the shared trip view model.
     */
    private void initRecylcer( View view )
    {
        _adapter = new TripSearchAdapter(_tripsViewModel, new ArrayList<>() );

        _recycler = view.findViewById(R.id.list);
        _recycler.setAdapter( _adapter );
    }
}
