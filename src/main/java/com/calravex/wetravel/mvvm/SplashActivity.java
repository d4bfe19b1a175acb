package com.calravex.wetravel.mvvm;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.libraries.places.api.Places;
import com.calravex.wetravel.R;
import com.calravex.wetravel.utils.Utils;

public class SplashActivity extends AppCompatActivity {
    public static final int LOCATION_PERMISSION_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Places.initialize(getApplicationContext(), "YOUR_PLACES_API_KEY");
        if (Utils.hasLocationPermision(this) && Utils.hasDiskPermision(this)) {
            goToCorrrectActivity();
            finish();
        } else
            getPermissions();
    }


    private void getPermissions() {
        new MaterialDialog.Builder(this)
                .title(R.string.location_permision_title)
                .content(R.string.location_permision_content)
                .positiveText(R.string.location_permision_agree)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Utils.askForLocationPermision(SplashActivity.this, LOCATION_PERMISSION_REQUEST);
                    }
                }).show();
    }

    private void goToCorrrectActivity() {
        Utils.goToCorrectActivity(this, PreferenceManager.getDefaultSharedPreferences(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    goToCorrrectActivity();
                    finish();
                } else {
                    getPermissions();
                }
            }
        }

    }
}
