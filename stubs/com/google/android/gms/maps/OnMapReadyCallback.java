// Stand-in for the Google Maps SDK: told when the stand-in map can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
