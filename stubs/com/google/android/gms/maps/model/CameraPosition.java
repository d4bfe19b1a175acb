// Stand-in for the Google Maps SDK: where the stand-in map looks.
package com.google.android.gms.maps.model;

public class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static class Builder {

        private LatLng _target;
        private float _zoom;

        public Builder target(LatLng target) {
            _target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            _zoom = zoom;
            return this;
        }

        /**
         * Unlike the Maps SDK, which rejects a null target, this builds one.
         */
        public CameraPosition build() {
            return new CameraPosition(_target, _zoom);
        }
    }
}
