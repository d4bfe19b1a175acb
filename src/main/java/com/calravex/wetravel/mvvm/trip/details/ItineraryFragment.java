/*
 * Shows one trip's details from the activity-scoped TripViewModel: the trip's data bound into the
 * layout, the owner's avatar, the itinerary stops, a map centred on the destination and, for trips
 * owned by someone else, a chat button. onCreate fetches the view model, and onCreateView reads
 * the selected trip from it at once, so a trip must already be selected when the view is built.
 * The stop list is filled from the view model's itinerary LiveData through ItineraryTripAdapter.
 * The MapView is driven by hand and reports back through onMapReady, which places the camera and
 * marker.
 */
package com.calravex.wetravel.mvvm.trip.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.calravex.wetravel.R;
import com.calravex.wetravel.data.chat.Chat;
import com.calravex.wetravel.data.paging.NetworkWrapper;
import com.calravex.wetravel.data.paging.ResponseWrapper;
import com.calravex.wetravel.data.trip.Trip;
import com.calravex.wetravel.data.trip.TripBase;
import com.calravex.wetravel.data.trip.TripItinerary;
import com.calravex.wetravel.databinding.FragmentTripBinding;
import com.calravex.wetravel.mvvm.trip.TripViewModel;
import com.calravex.wetravel.utils.Constants;
import com.calravex.wetravel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ItineraryFragment extends Fragment implements OnMapReadyCallback {

    private FragmentTripBinding _binding;
    private RecyclerView _recyclerView;
    private ItineraryTripAdapter _adapter;
    private TripViewModel _itineraryViewModel;
    private GoogleMap _googleMaps;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to the activity, so every fragment of that activity asking for TripViewModel gets
        // this same instance and its selected trip.
        _itineraryViewModel = ViewModelProviders.of(getActivity()).get(TripViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _binding = FragmentTripBinding.inflate(inflater, container, false);

        _binding.setTrip((Trip) _itineraryViewModel._selectedITrip.getValue());

        initRecycler(_binding);

        // A null avatar URL falls back to the bundled empty_avatar drawable, and both paths apply
        // the same circular crop.
        if (((Trip) _itineraryViewModel._selectedITrip.getValue()).getUser().getAvatar() != null) {
            Glide.with(this)
                    .load(((Trip) _itineraryViewModel._selectedITrip.getValue()).getUser().getAvatar())
                    .apply(RequestOptions.circleCropTransform())
                    .into(_binding.avatar);
        } else {
            Glide.with(this)
                    .load(ContextCompat.getDrawable(getActivity(), R.drawable.empty_avatar))
                    .apply(RequestOptions.circleCropTransform())
                    .into(_binding.avatar);
        }

        // The stored user id is compared with the trip owner's id to decide whether a chat makes
        // sense; the lookup yields an empty string when no id is stored.
        String myUserId = _itineraryViewModel._sharedPreferences.getString(Constants.INSTANCE.getUSER_ID(), "");

        // Owners get no chat button; anyone else gets a click listener attached and the button
        // made visible.
        if (((Trip) _itineraryViewModel._selectedITrip.getValue()).getUser().getId().equals(myUserId)) {
            _binding.chatBtn.setVisibility(View.GONE);
        } else {
            _binding.chatBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click subscribes to the chat LiveData that selectedUser returns for the
                    // trip owner, observed on the fragment's lifecycle rather than the view's.
                    _itineraryViewModel.selectedUser(((Trip) _itineraryViewModel._selectedITrip.getValue()).getUser()).observe(ItineraryFragment.this, new Observer<NetworkWrapper<Chat>>() {
                        @Override
                        public void onChanged(@Nullable NetworkWrapper<Chat> networkWrapper) {
                            // Navigation happens only once a chat with an id arrives; a null
                            // wrapper, null data or missing id shows the blocked-chat message
                            // instead.
                            if (networkWrapper != null && networkWrapper.getData() != null && networkWrapper.getData().getId() != null) {

                                Bundle b = new Bundle();
                                b.putString("chat_id", networkWrapper.getData() != null ? networkWrapper.getData().getId() : null);
                                b.putString("chat_user_name", _itineraryViewModel._selectedITrip.getValue() != null ? ((Trip) _itineraryViewModel._selectedITrip.getValue()).getUser().getFullname() : "");
                                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.chatMessagesFragment, b);

                            } else {
                                Utils.showErrorMessage(getActivity(), getString(R.string.itinerary_new_chat_blocked));
                            }
                        }
                    });
                }
            });

            _binding.chatBtn.setVisibility(View.VISIBLE);
        }

        initMap(savedInstanceState);

        return _binding.getRoot();
    }

    /**
     * A MapView only works once the host's lifecycle events are forwarded to it, so creation and
     * resume are passed on right away and onDestroyView forwards the matching destroy.
     */
    private void initMap(Bundle savedInstanceState) {
        _binding.map.onCreate(savedInstanceState);
        _binding.map.onResume();

        // A failure to initialise the Maps SDK is only printed, and getMapAsync still runs.
        try {
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        _binding.map.getMapAsync(this);

    }

    private void initRecycler(FragmentTripBinding binding) {
        _recyclerView = binding.recycler;

        _adapter = new ItineraryTripAdapter(new ArrayList<>());
        _recyclerView.setAdapter(_adapter);
        _recyclerView.setNestedScrollingEnabled(false);

        // Each itinerary emission replaces the adapter's rows, and observing with the view
        // lifecycle owner stops updates once the view is torn down.
        _itineraryViewModel.refreshTripItineraries().observe(getViewLifecycleOwner(), new Observer<ResponseWrapper<List<TripItinerary>>>() {
            @Override
            public void onChanged(@Nullable ResponseWrapper<List<TripItinerary>> response) {
                _adapter.updateList(response.getResponse());
            }
        });
    }

    /**
     * Does nothing until onMapReady has stored the map.
     */
    private void setMapPosition() {
        if (_googleMaps != null) {
            TripBase trip = _itineraryViewModel._selectedITrip.getValue();
            // Clearing first keeps a single marker even if this runs more than once.
            _googleMaps.clear();
            // Latitude is read from index 1 and longitude from index 0, so destination coordinates
            // are stored longitude first.
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(trip.getDestination().getCoordinates().get(1), trip.getDestination().getCoordinates().get(0)))
                    .zoom(7)
                    .build();
            _googleMaps.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            _googleMaps.addMarker(new MarkerOptions().draggable(false).position(new LatLng(trip.getDestination().getCoordinates().get(1), trip.getDestination().getCoordinates().get(0))));
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        _googleMaps = googleMap;

        setMapPosition();
    }

    @Override
    public void onDestroyView() {
        _binding.map.onDestroy();
        super.onDestroyView();
    }

}
