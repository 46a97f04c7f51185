/*
 * Wraps the Tencent location and search SDKs behind one lazily created instance. requestLocation
 * asks for a single fresh fix and delivers it to the caller's listener on the main looper.
 * searchRegion and searchNearby each build a keyword SearchParam with a page size of 20, send it
 * through a new TencentSearch, and report results to the given HttpResponseListener. Each search
 * call replaces the search fields, so they hold only the objects of the latest search.
 */
package com.landatro.mobilemrb.amap;

import android.content.Context;
import android.os.Looper;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.tools.net.http.HttpResponseListener;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class LocationSearchHelper {


    private LocationSearchHelper() {

    }

    private static volatile LocationSearchHelper instance;

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the second check inside the lock stops two threads that both saw null
     * from each creating one.
     */
    public static LocationSearchHelper getInstance() {
        if (instance == null) {
            synchronized (LocationSearchHelper.class) {
                if (instance == null) {
                    instance = new LocationSearchHelper();
                }
            }
        }
        return instance;
    }

    private static TencentLocationManager locationManager;

    private static TencentLocationRequest locationRequest;

    private TencentSearch tencentSearch = null;
    private SearchParam searchParam = null;

    private SearchParam.Region region = null;
    private SearchParam.Nearby nearby = null;


    public void requestLocation(Context context, TencentLocationListener listener) {
        locationManager = TencentLocationManager.getInstance(context);
        locationRequest = TencentLocationRequest.create();
        locationRequest.setInterval(3*1000);
        locationManager.requestSingleFreshLocation(null, listener, Looper.getMainLooper());
    }

    public void searchRegion(Context context, String keyword, String regionName, int pageIndex, HttpResponseListener listener) {
        tencentSearch = new TencentSearch(context);
        // Results are limited to the named region with autoExtend switched off; pageIndex is
        // passed on as given.
        region = new SearchParam.Region(regionName).autoExtend(false);
        searchParam = new SearchParam(keyword, region);
        searchParam.pageIndex(pageIndex);
        searchParam.pageSize(20);
        tencentSearch.search(searchParam, listener);
    }

    public void searchNearby(Context context,String keyword, LatLng center, int pageIndex, HttpResponseListener listener) {
        tencentSearch = new TencentSearch(context);
        // Searches within a radius of 5000 around center.
        nearby = new SearchParam.Nearby(center, 5000);
        searchParam = new SearchParam(keyword, nearby);
        searchParam.pageIndex(pageIndex);
        searchParam.pageSize(20);
        tencentSearch.search(searchParam, listener);
    }

}
