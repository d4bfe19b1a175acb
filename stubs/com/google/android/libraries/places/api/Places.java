// Stand-in for the Google Places SDK: the autocomplete screen asks the person, so there is no
// API key to set up.
package com.google.android.libraries.places.api;

import android.content.Context;

public class Places {

    public static void initialize(Context context, String apiKey) {
    }
}
