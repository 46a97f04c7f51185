// Stand-in for Tencent's location SDK (see TencentLocationManager): hears a fix (error ERROR_OK) or
// why there is none.
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
