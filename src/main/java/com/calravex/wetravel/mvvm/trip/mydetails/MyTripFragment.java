/*
 * Shows the trip currently selected in the activity-scoped TripViewModel. The trip is bound to the
 * layout, its itineraries fill a RecyclerView, and a map puts a marker on its destination. The
 * edit button navigates to editTripFragment. onCreate must fetch the view model before
 * onCreateView reads _selectedITrip from it. The map is drawn only once the asynchronous
 * onMapReady callback delivers a GoogleMap.
 */
package com.calravex.wetravel.mvvm.trip.mydetails;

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

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.calravex.wetravel.R;
import com.calravex.wetravel.data.paging.ResponseWrapper;
import com.calravex.wetravel.data.trip.MyTrip;
import com.calravex.wetravel.data.trip.TripBase;
import com.calravex.wetravel.data.trip.TripItinerary;
import com.calravex.wetravel.databinding.FragmentMyTripBinding;
import com.calravex.wetravel.mvvm.trip.TripViewModel;
import com.calravex.wetravel.mvvm.trip.details.ItineraryTripAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyTripFragment extends Fragment implements OnMapReadyCallback {
    FragmentMyTripBinding _binding;
    private GoogleMap _googleMaps;
    private TripViewModel _itineraryViewModel;
    private ItineraryTripAdapter _adapter;

    private RecyclerView _recyclerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping the view model to the activity gives this fragment the same instance that
        // MyTripsFragment wrote the selection into before navigating here.
        _itineraryViewModel = ViewModelProviders.of(getActivity()).get(TripViewModel.class);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _binding = FragmentMyTripBinding.inflate(inflater, container, false);
        // The cast throws ClassCastException if the selection is some other TripBase subtype;
        // MyTripsFragment navigates here only after an instanceof MyTrip check.
        _binding.setTrip((MyTrip)_itineraryViewModel._selectedITrip.getValue());
        initRecycler(_binding);

        _binding.editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.editTripFragment);
            }
        });

        initMap(savedInstanceState);
        return _binding.getRoot();
    }

    private void initMap(Bundle savedInstanceState) {
        // The MapView lifecycle is forwarded by hand. onResume is called right after onCreate so
        // the map renders at once, and onDestroyView calls the matching onDestroy.
        _binding.map.onCreate(savedInstanceState);
        _binding.map.onResume();
        // Any exception from the initializer is only printed, and getMapAsync still runs
        // afterwards.
        try {
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        _binding.map.getMapAsync(this);
    }

    private void initRecycler(FragmentMyTripBinding binding) {
        _recyclerView = binding.recycler;

        // The adapter starts empty, and its list is replaced whenever the itinerary LiveData
        // emits.
        _adapter = new ItineraryTripAdapter(new ArrayList<>());
        _recyclerView.setAdapter(_adapter);
        _recyclerView.setNestedScrollingEnabled(false);
        _itineraryViewModel.refreshTripItineraries().observe(this, new Observer<ResponseWrapper<List<TripItinerary>>>() {
            @Override
            public void onChanged(@Nullable ResponseWrapper<List<TripItinerary>> response) {
                // response is dereferenced without a null check, so this LiveData must never emit
                // null.
                _adapter.updateList(response.getResponse());
            }
        });
    }

    private void setMapPosition() {
        // _googleMaps stays null until onMapReady, the only caller shown, assigns it.
        if (_googleMaps != null) {
            TripBase trip = _itineraryViewModel._selectedITrip.getValue();
            // Clearing first ensures that repeated calls leave exactly one destination marker.
            _googleMaps.clear();
            // Coordinates are stored as [longitude, latitude]
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(trip.getDestination().getCoordinates().get(1), trip.getDestination().getCoordinates().get(0)))
                    .zoom(7).build();
            // moveCamera jumps straight to zoom 7 with no animation.
            _googleMaps.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            _googleMaps.addMarker(new MarkerOptions()
                    .draggable(false)
                    .position(new LatLng(trip.getDestination().getCoordinates().get(1), trip.getDestination().getCoordinates().get(0))));
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        _googleMaps = googleMap;
        setMapPosition();
    }

    @Override
    public void onDestroyView() {
        // The MapView is destroyed before the superclass tears down the view hierarchy.
        _binding.map.onDestroy();
        super.onDestroyView();
    }
}
