/*
 * Displays the profile held by the activity-scoped ProfileViewModel, together with a map of the
 * saved home. Each time profileWrapper emits, avatar, email, name, home and rating are copied into
 * the view model's shared profile object, which is then rebound to the layout. The avatar is
 * loaded round-cropped, with a placeholder drawable when it is empty. The map's lifecycle is
 * forwarded by hand, and once getMapAsync delivers the GoogleMap, setMapPosition centres it on the
 * home stored in preferences.
 */
package com.calravex.wetravel.mvvm.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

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
import com.calravex.wetravel.data.paging.NetworkWrapper;
import com.calravex.wetravel.data.user.Home;
import com.calravex.wetravel.data.user.User;
import com.calravex.wetravel.databinding.FragmentProfileBinding;
import com.calravex.wetravel.utils.Utils;

public class ProfileFragment extends Fragment implements OnMapReadyCallback {

    private FragmentProfileBinding _binding;
    private ProfileViewModel _profileViewModel;

    /**
     * Null until onMapReady runs, so setMapPosition does nothing before that.
     */
    private GoogleMap _googleMaps;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //init binding class
        _binding = FragmentProfileBinding.inflate(inflater, container, false);

        //viewModels
        _profileViewModel = ViewModelProviders.of(getActivity()).get(ProfileViewModel.class);
        _profileViewModel.init(getActivity());

        //check el profile wrapper result
        _profileViewModel.profileWrapper.observe(this, new Observer<NetworkWrapper<User>>() {
            @Override
            public void onChanged(@Nullable NetworkWrapper<User> userNetworkWrapper) {

                //check el valores
                if (_profileViewModel.profileWrapper.getValue() != null) {
                    //get the value

                    _profileViewModel.profile.setAvatar(_profileViewModel.profileWrapper.getValue().getData().getAvatar());
                    _profileViewModel.profile.setEmail(_profileViewModel.profileWrapper.getValue().getData().getEmail());
                    _profileViewModel.profile.setFullname(_profileViewModel.profileWrapper.getValue().getData().getFullname());
                    _profileViewModel.profile.setHome(_profileViewModel.profileWrapper.getValue().getData().getHome());
                    // Birthday is not copied here, so the shared profile keeps whatever birthday
                    // it already held.
                    _profileViewModel.profile.setRating(_profileViewModel.profileWrapper.getValue().getData().getRating());
                }

                //setter la data en los textos
                _binding.setProfile(_profileViewModel.profile);

                //loadear las images si no estan en null
                if (_profileViewModel.profile != null && !TextUtils.isEmpty(_profileViewModel.profile.getAvatar())) {

                    //AVATAR
                    Glide.with(getActivity())
                            .load(_profileViewModel.profile.getAvatar())
                            .apply(RequestOptions.circleCropTransform())
                            .into(_binding.avatar);
                } else {
                    // The placeholder is circle-cropped as well, so an empty avatar keeps the same
                    // round shape.
                    Glide.with(getActivity())
                            .load(ContextCompat.getDrawable(getActivity(), R.drawable.empty_avatar))
                            .apply(RequestOptions.circleCropTransform())
                            .into(_binding.avatar);
                }

            }
        });

        //mapOptions
        initMap(savedInstanceState);

        // Binds the profile as it currently stands. LiveData delivers to the observer above only
        // once the fragment is started, and the observer rebinds after copying the fresh values.
        _binding.setProfile(_profileViewModel.profile);
        _binding.setViewmodel(_profileViewModel);

        return _binding.getRoot();
    }

    private void initMap(Bundle savedInstanceState) {


        // MapView needs onCreate and onResume forwarded by hand; onDestroyView sends the matching
        // onDestroy.
        _binding.map.onCreate(savedInstanceState);
        _binding.map.onResume();

        try {
            // Any failure is only printed; getMapAsync still runs afterwards.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        _binding.map.getMapAsync(this);
    }

    private void setMapPosition() {

        // The home comes from shared preferences, not from profile.getHome().
        // EditProfileFragment writes it only after a successful save; until one is saved, no marker.
        Home home = Utils.getHome(getActivity());
        if (_googleMaps != null && home != null) {
            // Clearing first leaves exactly one marker on the map.
            _googleMaps.clear();

            // Zoom level 15 shows streets; animateCamera glides there, while the edit screen jumps
            // with moveCamera.
            CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(home.getLatitude(), home.getLongitude())).zoom(15).build();
            _googleMaps.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            _googleMaps.addMarker(new MarkerOptions().draggable(false).position(new LatLng(home.getLatitude(), home.getLongitude())));
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        _googleMaps = googleMap;
        setMapPosition();
    }

    @Override
    public void onDestroyView() {
        // Matches the onCreate call forwarded in initMap.
        _binding.map.onDestroy();
        super.onDestroyView();
    }
}
