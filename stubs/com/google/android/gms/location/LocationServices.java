/*
 * Stand-in for Google Play services' fused location provider (play-services-location), whose
 * service a device's Google Play services app runs and this host doesn't have. The client reads
 * the platform LocationManager.
 */
package com.google.android.gms.location;

import android.app.Activity;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
