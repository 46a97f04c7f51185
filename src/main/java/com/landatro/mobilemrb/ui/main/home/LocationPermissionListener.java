/*
 * Handles the result of a permission request. When every permission is granted, it asks the
 * fragment's presenter to load hospital services for the held service's code. Otherwise it shows a
 * toast warning that adding an address will be affected.
 */
package com.landatro.mobilemrb.ui.main.home;

import com.zhuxing.baseframe.utils.PermissionUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

import java.util.List;

class LocationPermissionListener implements PermissionUtils.PermissionCallback {

    final LocationPermissionRunnable presenter;

    LocationPermissionListener(LocationPermissionRunnable presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean isAllGranted, List<String> grantedList, List<String> deniedList) {
        if (isAllGranted) {
            // Reaches through the held runnable's fragment and service fields, so both must be set
            // before this callback runs.
            presenter.fragment.presenter.loadHospitalServices(presenter.service.getServiceCode());
        } else {
            ToastUtils.showToast("您未开通定位权限，新增地址时会影响正常使用");
        }
    }

}
