// Stand-in for the Google Maps SDK: a camera move for the stand-in map.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public class CameraUpdate {

    final CameraPosition _position;

    CameraUpdate(CameraPosition position) {
        _position = position;
    }
}
