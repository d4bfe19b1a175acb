/*
 * Holds the trip search criteria shared by SearchFragment and SearchResultFragment through the
 * activity scope: the search centre (searchHome), distance, destination, origin and sort index.
 * refreshSearch passes these criteria to the repository. init must run before refreshSearch so the
 * repository is injected. refreshSearchParams must run before setCorrectHomePosition or
 * refreshSearch, because until then the criteria fields are null.
 */
package com.calravex.wetravel.mvvm.trip.search;

import android.annotation.SuppressLint;
import android.app.Application;
import android.location.Location;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.Navigation;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.calravex.wetravel.R;
import com.calravex.wetravel.dagger.DaggerApplication;
import com.calravex.wetravel.data.paging.ResponseWrapper;
import com.calravex.wetravel.data.trip.HomeDistance;
import com.calravex.wetravel.data.trip.ItineraryPlace;
import com.calravex.wetravel.data.trip.Trip;
import com.calravex.wetravel.data.user.Home;
import com.calravex.wetravel.server.WebserviceRepository;
import com.calravex.wetravel.utils.Utils;

import java.util.List;

import javax.inject.Inject;

public class SearchViewModel extends AndroidViewModel {

    @Inject
    WebserviceRepository repository;

    FusedLocationProviderClient _fusedLocationClient;
    /**
     * This is the last known device location, filled asynchronously. It stays null until the
     * location request succeeds with a non-null value.
     */
    Location _userLocation;

    Home searchHome;
    public int sortType;
    HomeDistance homeDistance;
    ItineraryPlace destination;
    ItineraryPlace origin;

    public SearchViewModel(@NonNull Application application) {
        super(application);

    }

    public void init() {
        // The repository is injected only once; later calls to init do nothing.
        if (repository == null) {
            ((DaggerApplication) getApplication()).getWebserviceComponent().inject(this);
        }
    }


    /**
     * The lint warning is suppressed because the location request is made only after
     * Utils.hasLocationPermision passes.
     */
    @SuppressLint("MissingPermission")
    public void refreshSearchParams() {
        // Defaults: sort index 0, the saved home as centre, distance 0, and empty destination and
        // origin places.
        sortType = 0;
        searchHome = Utils.getHome(getApplication());
        homeDistance = new HomeDistance();
        homeDistance.setDistance(0);
        destination = new ItineraryPlace();
        origin = new ItineraryPlace();

        if (Utils.hasLocationPermision(getApplication()))  {
            _fusedLocationClient = LocationServices.getFusedLocationProviderClient(getApplication());
            // The request completes later, so a setCorrectHomePosition(1) call made before it
            // finishes leaves searchHome unchanged.
            _fusedLocationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    if (location != null) {
                        _userLocation = location;
                    }
                }
            });
        }
    }

    public MutableLiveData<ResponseWrapper<List<Trip>>> refreshSearch() {
        // Only destination is sent to the repository; origin affects the search only through
        // searchHome in case 2.
        return repository.searchTrips(searchHome, homeDistance, destination, sortType);
    }

    public void searchPressed(View view) {
        Navigation.findNavController(view).navigate(R.id.searchResultFragment);
    }

    public void backPressed(View view) {
        Navigation.findNavController(view).popBackStack();
    }

    // 0: saved home, 1: current device location, 2: chosen origin place
    public void setCorrectHomePosition(int position) {
        // Any position other than 0, 1 or 2 leaves searchHome unchanged.
        switch (position) {
            case 0:
                searchHome = Utils.getHome(getApplication());
                break;
            case 1:
                if (_userLocation != null) {
                    // The double coordinates are narrowed to float for Home.
                    searchHome = new Home((float) _userLocation.getLatitude(), (float) _userLocation.getLongitude());
                }
                break;
            case 2:
                searchHome = new Home((float) origin.getLatitude(), (float) origin.getLongitude());
                break;
        }
    }
}
