// Stand-in for the Google Places SDK: opens the stand-in AutocompleteActivity and reads the place
// it hands back. The screen always asks for name and coordinates, whatever fields are requested.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

public class Autocomplete {

    public static Place getPlaceFromIntent(Intent intent) {
        String name = intent.getStringExtra(AutocompleteActivity.EXTRA_NAME);
        double latitude = intent.getDoubleExtra(AutocompleteActivity.EXTRA_LATITUDE, 0);
        double longitude = intent.getDoubleExtra(AutocompleteActivity.EXTRA_LONGITUDE, 0);
        // No place database here, so the id is made from what identifies the place.
        return new Place(name + "@" + latitude + "," + longitude, name, new LatLng(latitude, longitude));
    }

    public static class IntentBuilder {

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
        }

        public Intent build(Context context) {
            return new Intent(context, AutocompleteActivity.class);
        }
    }
}
