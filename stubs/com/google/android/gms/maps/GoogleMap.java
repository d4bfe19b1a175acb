// Stand-in for the Google Maps SDK: a map drawn as text in its MapView, one line for the camera
// target and zoom and one per marker.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    private final TextView _text;
    private CameraPosition _camera;
    private final List<MarkerOptions> _markers = new ArrayList<>();

    GoogleMap(TextView text) {
        _text = text;
    }

    public void clear() {
        _markers.clear();
        show();
    }

    public void moveCamera(CameraUpdate update) {
        _camera = update._position;
        show();
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void addMarker(MarkerOptions options) {
        _markers.add(options);
        show();
    }

    private void show() {
        StringBuilder text = new StringBuilder();
        if (_camera != null) text.append("Camera: ").append(_camera.target).append(" zoom ").append(_camera.zoom);
        for (MarkerOptions marker : _markers) text.append("\nMarker: ").append(marker.getPosition());
        _text.setText(text);
    }
}
