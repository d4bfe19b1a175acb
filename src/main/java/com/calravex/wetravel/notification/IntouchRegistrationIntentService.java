/*
 * Records in default shared preferences whether the push token reached the server. onHandleIntent
 * runs on the IntentService worker thread: it fetches the current Firebase token, asks
 * sendRegistrationToServer to deliver it, and stores the boolean result under the
 * SENT_TOKEN_TO_SERVER key.
 */
package com.calravex.wetravel.notification;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.calravex.wetravel.utils.Constants;

public class IntouchRegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";

    public IntouchRegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        try {
            String token = FirebaseInstanceId.getInstance().getToken();
            Log.i(TAG, "GCM Registration Token received");

            if(sendRegistrationToServer(token)) {
                sharedPreferences.edit().putBoolean(Constants.INSTANCE.getSENT_TOKEN_TO_SERVER(), true).apply();
            } else {
                sharedPreferences.edit().putBoolean(Constants.INSTANCE.getSENT_TOKEN_TO_SERVER(), false).apply();
            }

        } catch (Exception e) {
            // Any exception, including one from getToken, stores false, so only a later successful
            // run can set the flag to true.
            Log.d(TAG, "Failed to complete token refresh", e);
            sharedPreferences.edit().putBoolean(Constants.INSTANCE.getSENT_TOKEN_TO_SERVER(), false).apply();
        }
    }

    private boolean sendRegistrationToServer(String token) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String apiToken = sharedPreferences.getString(Constants.INSTANCE.getTOKEN_KEY(), null);
        // A missing TOKEN_KEY entry makes this method write false itself and return false, after
        // which onHandleIntent writes false again.
        if(apiToken == null) {
            Log.d(TAG, "Failed to complete token refresh, server api token is null");
            sharedPreferences.edit().putBoolean(Constants.INSTANCE.getSENT_TOKEN_TO_SERVER(), false).apply();
            return false;
        } else {
            return false;
        }
    }
}
