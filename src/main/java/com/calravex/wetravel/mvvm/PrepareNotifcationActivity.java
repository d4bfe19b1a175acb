package com.calravex.wetravel.mvvm;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.calravex.wetravel.R;
import com.calravex.wetravel.dagger.DaggerApplication;
import com.calravex.wetravel.data.notification.FirebaseToken;
import com.calravex.wetravel.data.paging.ResponseWrapper;
import com.calravex.wetravel.data.user.Home;
import com.calravex.wetravel.data.user.User;
import com.calravex.wetravel.server.ProfileWebserviceRepository;
import com.calravex.wetravel.server.WebserviceRepository;
import com.calravex.wetravel.utils.Constants;
import com.calravex.wetravel.utils.Utils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PrepareNotifcationActivity extends AppCompatActivity {
    @Inject
    WebserviceRepository _webserviceRepository;

    @Inject
    ProfileWebserviceRepository repository;
    private FusedLocationProviderClient _fusedLocationClient;

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare_notifcation);
        ((DaggerApplication) getApplication()).getWebserviceComponent().inject(this);

        if (Utils.getHome(this) == null) {
            if (Utils.hasLocationPermision(getApplication())) {
                _fusedLocationClient = LocationServices.getFusedLocationProviderClient(getApplication());
                _fusedLocationClient.getLastLocation()
                        .addOnSuccessListener(new OnSuccessListener<Location>() {
                            @Override
                            public void onSuccess(Location location) {
                                // Got last known location. In some rare situations this can be null.
                                if (location != null) {
                                    Utils.setHome(PrepareNotifcationActivity.this, new Home((float) location.getLatitude(), (float) location.getLongitude()));
                                    List<Double> coordinates = new ArrayList<>();
                                    coordinates.add(location.getLongitude());
                                    coordinates.add(location.getLatitude());
                                    User user = new User();
                                    user.setHome(new User.UserHome(coordinates));
                                    repository.updateProfile(getApplication(), user, null).observe(PrepareNotifcationActivity.this, new Observer<ResponseWrapper<User>>() {
                                        @Override
                                        public void onChanged(@Nullable ResponseWrapper<User> userResponseWrapper) {
                                            sendNotifcationToken();
                                        }
                                    });
                                } else {
                                    sendNotifcationToken();
                                }
                            }
                        })
                        .addOnFailureListener(e -> sendNotifcationToken());
            } else {
                sendNotifcationToken();
            }
        } else {
            sendNotifcationToken();
        }
    }

    private void sendNotifcationToken() {
        FirebaseToken firebaseToken = new FirebaseToken();
        firebaseToken.setToken(FirebaseInstanceId.getInstance().getToken());
        _webserviceRepository.addFirebaseToken(firebaseToken).observe(PrepareNotifcationActivity.this, new Observer<ResponseWrapper<FirebaseToken>>() {
            @Override
            public void onChanged(@Nullable ResponseWrapper<FirebaseToken> firebaseTokenResponseWrapper) {
                // Unsent tokens stay marked as such, so the next start tries again.
                if (firebaseTokenResponseWrapper.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(PrepareNotifcationActivity.this);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean(Constants.INSTANCE.getSENT_TOKEN_TO_SERVER(), true).apply();
                }
                startActivity(new Intent(PrepareNotifcationActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}
