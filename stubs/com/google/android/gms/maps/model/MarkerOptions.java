// Stand-in for the Google Maps SDK: a marker for the stand-in map, which lists its position.
package com.google.android.gms.maps.model;

public class MarkerOptions {

    private LatLng _position;

    public MarkerOptions position(LatLng position) {
        _position = position;
        return this;
    }

    // A map drawn as text has nothing to drag.
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    public LatLng getPosition() {
        return _position;
    }
}
