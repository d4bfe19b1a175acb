package com.calravex.wetravel.utils.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calravex.wetravel.data.trip.ItineraryPlace;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.Arrays;
import java.util.List;

/**
 * Opens the place autocomplete when target is tapped and writes the picked place into place and
 * target. The result comes back through the fragment, which hands it to onActivityResult.
 */
public class SearchPlaceAdapter {
    private Fragment _fragment;
    private Activity _activity;
    private TextView _target;
    private ItineraryPlace _place;
    private int _requestCode;

    /**
     * showName puts the place's current name into target right away (a place that is already
     * known, as when editing).
     */
    public SearchPlaceAdapter(Fragment fragment, Activity activity, TextView target, ItineraryPlace place, int requestCode, boolean showName) {
        _fragment = fragment;
        _activity = activity;
        _target = target;
        _place = place;
        _requestCode = requestCode;

        if (showName) {
            target.setText(place.getName());
        }

        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG);
                Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).build(_activity);
                _fragment.startActivityForResult(intent, _requestCode);
            }
        });
    }

    /**
     * Results of other request codes and cancelled searches are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != _requestCode || resultCode != Activity.RESULT_OK) return;

        Place place = Autocomplete.getPlaceFromIntent(data);
        _place.setId(place.getId());
        _place.setName(place.getName());
        _place.setLatitude(place.getLatLng().latitude);
        _place.setLongitude(place.getLatLng().longitude);
        _target.setText(place.getName());
    }
}
