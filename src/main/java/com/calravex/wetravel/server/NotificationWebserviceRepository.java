/*
 * Fetches the user's notifications through the Webservice API and exposes the result as LiveData.
 * Instances must come from the nested Builder, since it creates the Retrofit proxy; an instance
 * made with new has no webservice.
 */
package com.calravex.wetravel.server;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.calravex.wetravel.data.auth.TokenData;
import com.calravex.wetravel.data.notification.UserNotification;
import com.calravex.wetravel.data.paging.NetworkWrapper;

import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

@Singleton
public class NotificationWebserviceRepository {
    private Webservice webservice;
    private TokenData _tokenData;

    public MutableLiveData<NetworkWrapper<UserNotification>> getUserNotifications() {
        // Each call creates a new LiveData and a new request, so observers of an earlier call
        // receive nothing from this one.
        MutableLiveData<NetworkWrapper<UserNotification>> data = new MutableLiveData<>();


        webservice.getUserNotifications().enqueue(new Callback<UserNotification>() {
            @Override
            public void onResponse(Call<UserNotification> call, Response<UserNotification> response) {
                // Retrofit on Android calls back on the main thread, which setValue requires. An
                // error status gives a null body, which is wrapped as it is.
                data.setValue(new NetworkWrapper<UserNotification>(response.body(),null,null,null,null));
            }

            @Override
            public void onFailure(Call<UserNotification> call, Throwable t) {
                Log.d("error", "error");
            }
        });
        return data;
    }

    public static final class Builder {
        TokenData _tokenData;
        Retrofit _retrofit;

        public Builder(Retrofit retrofit, TokenData tokenData) {
            _retrofit = retrofit;
            _tokenData = tokenData;
        }

        public NotificationWebserviceRepository build() {
            NotificationWebserviceRepository repository = new NotificationWebserviceRepository();
            repository.webservice = _retrofit.create(Webservice.class);

            repository._tokenData = _tokenData;

            return repository;
        }
    }
}
