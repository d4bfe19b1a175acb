/*
 * Loads the users awaiting a rating and submits new ratings through the injected repository,
 * acting as the Callback that rating rows call. init must run before rated or refreshRatings. It
 * injects the repository if needed, fetches the pending list and creates newRatingWrapper holding
 * null, which means idle.
 */
package com.calravex.wetravel.mvvm.rating;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.calravex.wetravel.dagger.DaggerApplication;
import com.calravex.wetravel.data.paging.NetworkWrapper;
import com.calravex.wetravel.data.user.NewRating;
import com.calravex.wetravel.data.user.User;
import com.calravex.wetravel.server.RatingWebserviceRepository;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class RatingViewModel extends AndroidViewModel implements PendingRatingHolder.Callback {

    MutableLiveData<NetworkWrapper<List<User>>> pendingRatingWrapper;
    MutableLiveData<NetworkWrapper<NewRating>> newRatingWrapper;

    @Inject
    RatingWebserviceRepository repository;
    User profile;

    public RatingViewModel(@NonNull Application application) {
        super(application);
    }

    public void init() {
        this.profile = new User();
        if (repository == null)
            ((DaggerApplication)getApplication()).getWebserviceComponent().inject(this);
        pendingRatingWrapper = repository.getPendingRatings();
        newRatingWrapper = new MutableLiveData<>();
        newRatingWrapper.setValue(null);
    }

    public void refreshRatings() {
        // A new LiveData replaces the field, and observers of the old one get no further updates,
        // so callers must observe pendingRatingWrapper again.
        pendingRatingWrapper = repository.getPendingRatings();
    }

    @Override
    public void rated(@NotNull User user, float rating) {
        // A wrapper with all-null fields marks the request as in progress; the repository then
        // writes its result into this same LiveData.
        newRatingWrapper.setValue(new NetworkWrapper<>(null, null, null, null, null));
        repository.addRating(user.getId(), rating, newRatingWrapper);
    }
}
