package com.zhuxing.baseframe.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.zhuxing.baseframe.BaseApplication;

/**
 * The phone's last known position.
 */
public final class LocationUtils {

    private LocationUtils() {
    }

    /** "latitude,longitude" of the last known position, "" when there is none or no permission. */
    public static String getLocation() {
        LocationManager manager = (LocationManager) BaseApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return "";
        }
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location.getLatitude() + "," + location.getLongitude();
                }
            }
        } catch (SecurityException e) {
            // no location permission
        }
        return "";
    }
}
