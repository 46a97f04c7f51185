// Stand-in for Tencent's location SDK (see TencentLocationManager): a location fix.
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();

    String getCity();

    String getProvince();

    String getName();
}
