/*
 * Turns a location result into a React Native "getLocationInfo" event. On success the coordinates,
 * city, province and name are read, and the location is saved in DataStore. On failure every field
 * stays "" except city, which gets the failure text. Either way, a map of the JSON-encoded
 * location and the separate coordinate and name strings is copied into a WritableMap by the
 * fragment and emitted if a React context exists.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.util.Log;

import com.landatro.mobilemrb.amap.MapLocation;
import com.landatro.mociremrb.cache.DataStore;
import com.landatro.mobilemrb.rn.MocireApp;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.zhuxing.baseframe.utils.json.JsonUtil;

import java.util.HashMap;

class TencentLocationCallback implements TencentLocationListener {

    final LocationPermissionCallback holder;

    TencentLocationCallback(LocationPermissionCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {

        WritableMap params = Arguments.createMap();

        String city = "";
        String province = "";
        String longitude = "";
        String latitude = "";
        String name = "";
        if (error == TencentLocation.ERROR_OK) {
            // 定位成功
            longitude = Double.valueOf(location.getLongitude()).toString();
            latitude = Double.valueOf(location.getLatitude()).toString();
            city = location.getCity();
            province = location.getProvince();
            name = location.getName();
        } else {
            // 定位失败
            city = "定位失败";
        }

        MapLocation mapLocation = new MapLocation();
        mapLocation.setCity(city);
        mapLocation.setProvince(province);
        mapLocation.setLatitude(latitude);
        mapLocation.setLongitude(longitude);
        mapLocation.setName(name);
        // A fix is kept as the last known location, which the login requests send.
        if (error == TencentLocation.ERROR_OK) {
            DataStore.getInstance().save("amapLocation", mapLocation);
        }

        HashMap<String, String> p = new HashMap<>();
        p.put("regeocodeDic", JsonUtil.toJson(mapLocation));
        p.put("latitude", latitude);
        p.put("longitude", longitude);
        p.put("name", name);

        // The fragment is reached through two holders: this callback's LocationPermissionCallback,
        // then that object's LocationPermissionRequest.
        holder.holder.fragment.fillWritableMap(params, p);

        // With no React context the event is dropped, and only the DataStore copy from a
        // successful fix remains.
        ReactContext mReactContext = MocireApp.getReactContext();
        if (mReactContext != null) {
            Log.e("tencentUtils : ", "腾讯地图定位务： longitude: " + longitude + "  latitude: " + latitude + " city: " + city + " province: " + province);
            mReactContext .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class) .emit("getLocationInfo", params);
        }
    }

    /**
     * Status updates from the location service are ignored.
     */
    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }
}
