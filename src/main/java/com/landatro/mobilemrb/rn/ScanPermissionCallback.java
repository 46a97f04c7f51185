/*
 * Runs after a camera permission request. When permission is granted it opens the QR scanning
 * activity with request code 200 and parks the promise in MocireApp.mPromise so that
 * ScanResultListener can settle it. When permission is denied, or the launch throws, it rejects
 * the promise at once.
 */
package com.landatro.mobilemrb.rn;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Promise;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.zhuxing.baseframe.utils.PermissionUtils;

import java.util.List;

class ScanPermissionCallback implements PermissionUtils.PermissionCallback {
    final MocireApp app;
    final Promise promise;
    final Activity activity;

    ScanPermissionCallback(MocireApp mocireApp, Promise promise, Activity activity) {
        this.app = mocireApp;
        this.promise = promise;
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(boolean allow, List<String> allowPp, List<String> deniedPp) {
        if (allow) {
            //获取权限成功
            app.mPromise = promise;
            try {
                // 获取权限成功后直接调用扫描二维码
                Intent openCv = new Intent(activity, CaptureActivity.class);
                activity.startActivityForResult(openCv, 200);
            } catch (Exception e) {
                //若异常，则不执行原生扫描跳转。
                app.mPromise.reject("", e.getMessage());
                // The field is cleared after rejecting so that a later activity result cannot
                // settle this promise a second time.
                app.mPromise = null;
            }
        } else {
            promise.reject("", "Camera permission denied");
        }
    }
}
