// Stand-in for Tencent's location SDK (com.tencent.map.geolocation.TencentLocationManager). The
// served SDK can't run on the JVM: its classes fail bytecode verification, and its locating is done
// by a component it loads from its assets with a native library. The device's location is
// android.location's here: one fresh fix of the best enabled provider, named by the Geocoder.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Criteria;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public final class TencentLocationManager {
    /** The failure reported when no provider is enabled or the app may not locate. */
    private static final int ERROR_NO_FIX = 1;

    private final Context context;

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static TencentLocationManager getInstance(Context context) {
        return new TencentLocationManager(context);
    }

    /** One fresh fix, told to the listener on the looper's thread; 0: the request was taken. */
    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = manager.getBestProvider(new Criteria(), true);
        try {
            if (provider != null) {
                manager.requestSingleUpdate(provider,
                        location -> listener.onLocationChanged(new DeviceLocation(context, location), TencentLocation.ERROR_OK, "OK"),
                        looper);
                return 0;
            }
        } catch (SecurityException e) {
            // no location permission: reported below
        }
        new Handler(looper).post(() -> listener.onLocationChanged(null, ERROR_NO_FIX, "no location fix"));
        return 0;
    }
}
