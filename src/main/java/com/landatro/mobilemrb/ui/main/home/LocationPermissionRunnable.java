/*
 * When run, asks the current activity for coarse and fine location permission, with a location
 * description shown alongside, and hands the outcome to LocationPermissionListener.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import com.landatro.mociremrb.bean.AisAppPubService;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.BaseApplication;

/**
 * 定位权限申请
 */
class LocationPermissionRunnable implements Runnable
{
    final HomeFragment fragment;
    final AisAppPubService service;

    LocationPermissionRunnable(HomeFragment fragment, AisAppPubService service)
    {
        this.fragment = fragment;
        this.service = service;
    }

    @Override
    public void run() {
        // The description map is shared, so it is cleared first to leave only the location entry.
        com.zhuxing.baseframe.utils.PermissionUtils.permissionDescriptions.clear();
        com.zhuxing.baseframe.utils.PermissionUtils.permissionDescriptions.put(BaseApplication.currentActivity.getString(R.string.location_permission), BaseApplication.currentActivity.getString(R.string.location_permission_desc));
        // The current activity must be a FragmentActivity or the cast throws; passing this lets
        // the listener reach both fragment and service.
        com.zhuxing.baseframe.utils.PermissionUtils.requestPermissions((FragmentActivity) BaseApplication.currentActivity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, new LocationPermissionListener(this));

    }
}
