/*
 * Continues the location flow after the permission request. Unless every requested permission was
 * granted it stops; otherwise it starts a location request on the current activity, and the result
 * goes to a TencentLocationCallback that holds this object.
 */
package com.landatro.mobilemrb.ui.main.home;

import com.landatro.mobilemrb.amap.LocationSearchHelper;
import com.zhuxing.baseframe.BaseApplication;
import com.zhuxing.baseframe.utils.PermissionUtils;

import java.util.List;

class LocationPermissionCallback implements PermissionUtils.PermissionCallback {

    final LocationPermissionRequest holder;

    LocationPermissionCallback(LocationPermissionRequest holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(boolean allResult, List<String>
            succPermissions, List<String> failPermissions) {
        //这里进行授权被允许的处理
        if (!allResult) {
            return;
        }
        LocationSearchHelper.getInstance().requestLocation(BaseApplication.currentActivity, new TencentLocationCallback(this));
    }
}
