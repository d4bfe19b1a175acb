/*
 * Gives the favourites screen access to the favourite trips held by the repository. init must run
 * first because it injects the repository, and only does so when none is set. refreshFavourites
 * then returns the repository's LiveData for the favourite trips.
 */
package com.calravex.wetravel.mvvm.trip.favourite;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.calravex.wetravel.dagger.DaggerApplication;
import com.calravex.wetravel.data.paging.ResponseWrapper;
import com.calravex.wetravel.data.trip.Trip;
import com.calravex.wetravel.server.WebserviceRepository;

import java.util.List;

import javax.inject.Inject;

public class FavouriteViewModel extends AndroidViewModel {

    @Inject
    WebserviceRepository repository;

    public FavouriteViewModel(@NonNull Application application) {
        super(application);
    }

    public void init() {
        if (repository == null) {
            ((DaggerApplication)getApplication()).getWebserviceComponent().inject(this);
        }
    }

    public MutableLiveData<ResponseWrapper<List<Trip>>> refreshFavourites() {
        return repository.getFavouriteTrips();
    }
}
