// Stand-in for the Google Places SDK: a place as the stand-in autocomplete screen hands it back.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public class Place {

    public enum Field { ID, NAME, LAT_LNG }

    private final String _id;
    private final String _name;
    private final LatLng _latLng;

    public Place(String id, String name, LatLng latLng) {
        _id = id;
        _name = name;
        _latLng = latLng;
    }

    public String getId() {
        return _id;
    }

    public String getName() {
        return _name;
    }

    public LatLng getLatLng() {
        return _latLng;
    }
}
