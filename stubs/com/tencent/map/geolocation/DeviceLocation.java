// Part of the stand-in for Tencent's location SDK (see TencentLocationManager): a fix of the
// device with the place names the Geocoder gives for it.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.io.IOException;
import java.util.List;

final class DeviceLocation implements TencentLocation {
    private final Location location;
    private String city = "";
    private String province = "";
    private String name = "";

    DeviceLocation(Context context, Location location) {
        this.location = location;
        try {
            List<Address> places = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (places != null && !places.isEmpty()) {
                city = places.get(0).getLocality();
                province = places.get(0).getAdminArea();
                name = places.get(0).getFeatureName();
            }
        } catch (IOException e) {
            // no place names: the coordinates alone
        }
    }

    @Override
    public double getLatitude() {
        return location.getLatitude();
    }

    @Override
    public double getLongitude() {
        return location.getLongitude();
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getProvince() {
        return province;
    }

    @Override
    public String getName() {
        return name;
    }
}
