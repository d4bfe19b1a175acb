/*
 * Builds the trip search form around the activity-scoped SearchViewModel. The user picks a start
 * point (saved home, current location or a specific origin), a distance, a sort order, and
 * destination and origin places. Each choice writes into the view model's fields. Changing the
 * start point calls setCorrectHomePosition to recompute searchHome and then redraws the map around
 * it. onActivityResult hands place-picker results to both place adapters and refreshes the map.
 */
package com.calravex.wetravel.mvvm.trip.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.calravex.wetravel.R;
import com.calravex.wetravel.databinding.FragmentSearchBinding;
import com.calravex.wetravel.utils.view.BottomCardAdapter;
import com.calravex.wetravel.utils.view.ElementSelectorAdapter;
import com.calravex.wetravel.utils.view.SearchPlaceAdapter;
import com.calravex.wetravel.utils.view.SliderAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchFragment extends Fragment implements OnMapReadyCallback {


    FragmentSearchBinding _binding;
    private SearchViewModel _searchViewModel;

    private GoogleMap _googleMaps;
    private SearchPlaceAdapter _destinationAdapter, _originAdapter;
    /**
     * Holds the index of the last chosen start option. onActivityResult checks it to decide
     * whether the origin changes searchHome.
     */
    private int _position;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _searchViewModel = ViewModelProviders.of(getActivity()).get(SearchViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init injects the repository only on its first call. refreshSearchParams resets every
        // criterion, so each new view starts from defaults; both run before the binding receives
        // the view model.
        _searchViewModel.init();
        _searchViewModel.refreshSearchParams();
        _binding = FragmentSearchBinding.inflate(inflater, container, false);
        _binding.setViewmodel(_searchViewModel);

        initSelectableViews();
        initDistanceSlider();
        initSortType();
        // setMapPosition can run before the map is ready because it does nothing while _googleMaps
        // is null; onMapReady draws the map later.
        initMap(savedInstanceState);
        initDestinationSearch();
        return _binding.getRoot();
    }

    private void initMap(Bundle savedInstanceState) {
        _binding.map.onCreate(savedInstanceState);
        _binding.map.onResume();
        try {
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        _binding.map.getMapAsync(this);
    }

    private void setMapPosition() {
        if (_googleMaps != null) {
            _googleMaps.clear();
            // The camera is centred on searchHome at zoom 15 and animates there, and a single
            // marker is placed on the same point.
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(_searchViewModel.searchHome.getLatitude(), _searchViewModel.searchHome.getLongitude()))
                    .zoom(15).build();
            _googleMaps.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            _googleMaps.addMarker(new MarkerOptions()
                    .draggable(false)
                    .position(new LatLng(_searchViewModel.searchHome.getLatitude(), _searchViewModel.searchHome.getLongitude())));
        }
    }

    private void initDestinationSearch() {
        // The two adapters get distinct request codes, 100 and 101, and onActivityResult passes
        // every result to both of them.
        _destinationAdapter = new SearchPlaceAdapter(this, getActivity(), _binding.searchDestination, _searchViewModel.destination, 100, false);
        _originAdapter = new SearchPlaceAdapter(this, getActivity(), _binding.searchOrigin, _searchViewModel.origin, 101, false);
    }

    private void initSelectableViews() {
        List<TextView> selectables = new ArrayList<>();
        selectables.add(_binding.searchFromHome);
        selectables.add(_binding.searchFromLocation);
        selectables.add(_binding.searchFromSpecific);

        // Indices follow the insertion order: 0 is home, 1 is current location, 2 is specific
        // place, matching the cases in setCorrectHomePosition.
        new ElementSelectorAdapter<>(getActivity(), selectables, new ElementSelectorAdapter.Callback<TextView>() {
            @Override
            public void onItemUnselected(Context context, TextView item, int position) {

            }

            @Override
            public void onItemSelected(Context context, TextView item, int position) {
                _position = position;

                // Only the "specific place" option needs the origin search field
                if (position == 2) {
                    _binding.originSearchWrapper.setVisibility(View.VISIBLE);
                } else {
                    _binding.originSearchWrapper.setVisibility(View.GONE);
                }

                // searchHome is updated before the redraw. For option 1 with no known device
                // location yet, searchHome keeps its previous value.
                _searchViewModel.setCorrectHomePosition(position);
                setMapPosition();
            }
        });

        // The saved home option is marked as selected initially.
        selectables.get(0).setSelected(true);
    }

    private void initDistanceSlider() {
        // The resource array is turned into a map from position to label. An array of four strings
        // yields keys 0 to 3, in array order.
        String[] data = getResources().getStringArray(R.array.search_distances);
        HashMap<Integer, String> entries = new HashMap<>();
        int index = 0;
        for (String dat : data) {
            entries.put(index, dat);
            index++;
        }

        new SliderAdapter(_binding.distanceText, _binding.distanceValue, _searchViewModel.homeDistance, entries);
    }


    private void initSortType() {
        // The bottom card holding the sort options opens when the sort label is tapped and closes
        // after a choice.
        final BottomCardAdapter adapter = new BottomCardAdapter(getActivity(), _binding.sortContainer, _binding.sortInnerContainer);
        _binding.sortType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.show();
            }
        });

        List<TextView> selectables = new ArrayList<>();
        selectables.add(_binding.sortByDate);
        selectables.add(_binding.sortByDistance);
        selectables.add(_binding.sortByRating);

        new ElementSelectorAdapter<>(getActivity(), selectables, new ElementSelectorAdapter.Callback<TextView>() {
            @Override
            public void onItemUnselected(Context context, TextView item, int position) {

            }

            @Override
            public void onItemSelected(Context context, TextView item, int position) {
                // The stored index follows list order: 0 is date, 1 is distance, 2 is rating.
                _searchViewModel.sortType = position;
                _binding.sortType.setText(getString(R.string.search_sort_type, item.getText()));
                adapter.hide();
            }
        });
        // Distance is preselected, and the label is set directly so it shows that option's text
        // from the start.
        selectables.get(1).setSelected(true);
        _binding.sortType.setText(getString(R.string.search_sort_type, selectables.get(1).getText()));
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        _destinationAdapter.onActivityResult(requestCode, resultCode, data);
        _originAdapter.onActivityResult(requestCode, resultCode, data);

        // Only the specific-place option depends on origin, so only then is searchHome recomputed
        // after the origin adapter may have changed it.
        if (_position == 2) {
            _searchViewModel.setCorrectHomePosition(_position);
        }

        // The map is redrawn for every result, including results for the destination search.
        setMapPosition();
    }

}
