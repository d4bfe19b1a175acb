/*
 * Holds the LiveData of the user's notifications for the UI, taken from a repository that Dagger
 * injects on first use.
 */
package com.calravex.wetravel.mvvm.notification;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.calravex.wetravel.dagger.DaggerApplication;
import com.calravex.wetravel.data.notification.UserNotification;
import com.calravex.wetravel.data.paging.NetworkWrapper;
import com.calravex.wetravel.server.NotificationWebserviceRepository;

import javax.inject.Inject;

public class NotificationViewModel extends AndroidViewModel {

    MutableLiveData<NetworkWrapper<UserNotification>> notificationsWrapper;

    @Inject
    NotificationWebserviceRepository repository;

    public NotificationViewModel(@NonNull Application application) {
        super(application);
    }

    public void init() {
        // Injects lazily from the application's webservice component, and only once, since later
        // calls find repository already set.
        if(repository == null)
            ((DaggerApplication)getApplication()).getWebserviceComponent().inject(this);

        notificationsWrapper = repository.getUserNotifications();
    }
}
