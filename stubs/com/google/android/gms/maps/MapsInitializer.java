// Stand-in for the Google Maps SDK: the stand-in map needs no Play services, so nothing to load.
package com.google.android.gms.maps;

import android.content.Context;

public class MapsInitializer {

    public static void initialize(Context context) {
    }
}
