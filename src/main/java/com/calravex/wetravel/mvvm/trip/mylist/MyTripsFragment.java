/*
 * Lists the user's trips from the paged myTrips LiveData of the activity-scoped TripViewModel and
 * shows an empty view when there are none. Row events go to the view model, and when
 * _selectedITrip becomes a MyTrip the fragment navigates to myTripFragment. initMyTrips must run
 * before initAdapter, which observes myTrips.
 */
package com.calravex.wetravel.mvvm.trip.mylist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.calravex.wetravel.R;
import com.calravex.wetravel.data.trip.MyTrip;
import com.calravex.wetravel.data.trip.TripBase;
import com.calravex.wetravel.mvvm.trip.TripViewModel;

public class MyTripsFragment extends Fragment {

    private View _rootView;

    private TripViewModel _itineraryViewModel;

    private MyTripsAdapter _adapter;
    private RecyclerView _list;
    private View _empty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is rebuilt from fragment_my_trips each time the view is created.
        _rootView = inflater.inflate(R.layout.fragment_my_trips, container, false);

        _itineraryViewModel = ViewModelProviders.of(getActivity()).get(TripViewModel.class);
        _itineraryViewModel.initMyTrips();
        _list = _rootView.findViewById(R.id.list);
        initAdapter();
        // _empty is assigned after the observer is registered. This still works because LiveData
        // only delivers once the fragment is started, which is after onCreateView returns.
        _empty = _rootView.findViewById(R.id.empty);

        return _rootView;
    }

    private void initAdapter() {
        // The view model itself acts as MyTripViewHolder.Callback, so events from the holders go
        // to the shared TripViewModel.
        _adapter = new MyTripsAdapter(_itineraryViewModel, new DiffUtil.ItemCallback<MyTrip>() {
            @Override
            public boolean areItemsTheSame(MyTrip oldItem, MyTrip newItem) {
                // Both checks return false, so every submitList treats all items as changed and
                // rebinds every row.
                return false;
            }

            @Override
            public boolean areContentsTheSame(MyTrip oldItem, MyTrip newItem) {
                return false;
            }
        });
        _list.setAdapter(_adapter);
        _list.setNestedScrollingEnabled(false);
        _itineraryViewModel.myTrips.observe(this, new Observer<PagedList<MyTrip>>() {
            @Override
            public void onChanged(@Nullable PagedList<MyTrip> trips) {
                _adapter.submitList(trips);
                // trips is assumed non-null here. A zero-size list shows the empty view
                // instead.
                if (trips.size() == 0) {
                    _empty.setVisibility(View.VISIBLE);
                } else {
                    _empty.setVisibility(View.GONE);
                }
            }
        });


        // Clearing the selection first keeps a selection left over from an earlier screen from
        // firing navigation as soon as the observer attaches.
        _itineraryViewModel._selectedITrip.setValue(null);
        _itineraryViewModel._selectedITrip.observe(this, new Observer<TripBase>() {
            @Override
            public void onChanged(@Nullable TripBase trip) {
                if (_itineraryViewModel._selectedITrip.getValue() != null) {
                    // Removing the observer before navigating stops later selection changes from
                    // navigating again while this fragment is still alive.
                    _itineraryViewModel._selectedITrip.removeObservers(MyTripsFragment.this);

                    // A non-null selection of any other TripBase type only ends observation, with
                    // no navigation.
                    if (_itineraryViewModel._selectedITrip.getValue() instanceof MyTrip) {
                        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.myTripFragment);
                    }

                }
            }
        });
    }

    /**
     * Opens newItineraryFragment through the activity's nav host.
     */
    public void onNextPressed() {
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.newItineraryFragment);
    }
}
