/*
 * Backs the trip screens. It tracks the trip the user picked, whether from the general list or
 * from their own trips, and forwards loading, favourite and chat requests to the injected
 * repository. init only injects dependencies, while initMyTrips also builds the paged listing of
 * the user's own trips and exposes its paged list as myTrips. Most methods return the repository's
 * LiveData for the caller to observe.
 */
package com.calravex.wetravel.mvvm.trip;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import com.calravex.wetravel.dagger.DaggerApplication;
import com.calravex.wetravel.data.ads.SponsoredTrip;
import com.calravex.wetravel.data.chat.Chat;
import com.calravex.wetravel.data.paging.Listing;
import com.calravex.wetravel.data.paging.NetworkWrapper;
import com.calravex.wetravel.data.paging.ResponseWrapper;
import com.calravex.wetravel.data.trip.FavouriteTrip;
import com.calravex.wetravel.data.trip.MyTrip;
import com.calravex.wetravel.data.trip.Trip;
import com.calravex.wetravel.data.trip.TripBase;
import com.calravex.wetravel.data.trip.TripItinerary;
import com.calravex.wetravel.data.user.User;
import com.calravex.wetravel.mvvm.trip.list.TripViewHolder;
import com.calravex.wetravel.mvvm.trip.mylist.MyTripViewHolder;
import com.calravex.wetravel.server.WebserviceRepository;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class TripViewModel extends AndroidViewModel implements TripViewHolder.Callback, MyTripViewHolder.Callback {

    @Inject
    WebserviceRepository repository;
    @Inject
    public SharedPreferences _sharedPreferences;
    public LiveData<PagedList<Trip>> itineraries;
    public LiveData<PagedList<MyTrip>> myTrips;
    private Listing<Trip> repoResult;
    private Listing<MyTrip> myTriprepoResult;
    /**
     * Holds either a Trip or a MyTrip, both set through selected; the favourite methods act only
     * when it holds a Trip.
     */
    public MutableLiveData<TripBase> _selectedITrip = new MutableLiveData<TripBase>();
    public LiveData<Trip> _selectedItineraryTrips;

    public TripViewModel(@NonNull Application application) {
        super(application);
    }

    public void init() {
        if (repository == null)
            ((DaggerApplication) getApplication()).getWebserviceComponent().inject(this);
    }

    public void initMyTrips() {
        if (repository == null)
            ((DaggerApplication) getApplication()).getWebserviceComponent().inject(this);
        // The Listing is kept alongside its paged list, and myTrips stays null until this method
        // runs.
        myTriprepoResult = repository.getMyTrips();
        myTrips = myTriprepoResult.getPagedList();
    }

    public MutableLiveData<ResponseWrapper<Trip>> refreshTrip(String id) {
        return this.repository.getTripDetails(id);
    }

    public MutableLiveData<ResponseWrapper<List<Trip>>> refreshTrips() {
        return this.repository.getTrips();
    }

    public MutableLiveData<ResponseWrapper<List<TripItinerary>>> refreshTripItineraries() {
        // A trip must have been selected first: with no value in _selectedITrip, getValue returns
        // null and the getId call throws.
        return this.repository.getItineraryTrips(_selectedITrip.getValue().getId());
    }

    public MutableLiveData<ResponseWrapper<List<SponsoredTrip>>> refreshSponsoredTrips() {
        return this.repository.getSponsoredTrips();
    }

    @Override
    public void selected(@NotNull Trip trip) {
        this._selectedITrip.setValue(trip);
    }

    @Override
    public void selected(@NotNull MyTrip trip){
        this._selectedITrip.setValue(trip);
    }

    /**
     * Looks up a chat with the given user by id; the current trip selection plays no part.
     */
    public MutableLiveData<NetworkWrapper<Chat>> selectedUser(@NotNull User user) {
        return repository.getChatWithUser(user.getId());
    }

    public void addSelectedTripToFavourite() {
        // The selected Trip object is flagged before the repository call, whose result is not
        // returned. A MyTrip selection, or no selection, does nothing.
        if (_selectedITrip.getValue() != null && _selectedITrip.getValue() instanceof Trip) {
            ((Trip) _selectedITrip.getValue()).setFavourite(true);
            repository.addTripToFavourite(_selectedITrip.getValue().getId());
        }
    }

    public void removeSelectedTripFromFavourite(){
        if (_selectedITrip.getValue() != null && _selectedITrip.getValue() instanceof Trip) {
            ((Trip) _selectedITrip.getValue()).setFavourite(false);
            repository.removeTripFromFavourite(_selectedITrip.getValue().getId());
        }
    }

    public MutableLiveData<ResponseWrapper<FavouriteTrip>> getFavouriteStatus() {
        // Returns null instead of a LiveData when nothing is selected or the selection is a
        // MyTrip, so callers must check before observing.
        if (_selectedITrip.getValue() instanceof Trip) {
            return repository.checkFavourite((Trip) _selectedITrip.getValue());
        }
        return null;
    }
}
