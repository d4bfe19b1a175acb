// Stand-in for Google Play services location: the last location comes straight from
// LocationManager, the newest fix of its providers (null when none has one).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {

    private final Context _context;

    FusedLocationProviderClient(Context context) {
        _context = context;
    }

    public Task<Location> getLastLocation() {
        LocationManager manager = (LocationManager) _context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
        }
        return Tasks.forResult(best);
    }
}
