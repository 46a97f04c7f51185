/*
 * Runnable that asks for coarse and fine location permission on the current activity and passes
 * the result to LocationPermissionCallback.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.BaseApplication;
import com.zhuxing.baseframe.utils.PermissionUtils;

class LocationPermissionRequest implements Runnable {

    final HomeFragment fragment;

    LocationPermissionRequest(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The static description map is cleared first, so only the location text is registered for
        // this request; entries left there by earlier requests are lost.
        PermissionUtils.permissionDescriptions.clear();
        PermissionUtils.permissionDescriptions.put(BaseApplication.currentActivity.getString(R.string.location_permission)
                , BaseApplication.currentActivity.getString(R.string.location_permission_desc));
        // currentActivity must be a FragmentActivity, or this cast throws.
        PermissionUtils.requestPermissions((FragmentActivity) BaseApplication.currentActivity, new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION},
                new LocationPermissionCallback(this));
    }

}
