// Stand-in for Tencent's location SDK (see TencentLocationManager): the options of a location
// request (the interval between fixes).
package com.tencent.map.geolocation;

public final class TencentLocationRequest {
    private long interval;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}
