/*
 * Turns the face verification outcome into a map holding an auditState string and resolves the
 * login listener's promise with it. The JavaScript side therefore receives both success and
 * failure as a resolved value, never as a rejection.
 */
package com.landatro.mobilemrb.rn;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;

class FaceVerifyResultListener implements WbCloudFaceVeirfyResultListener {
    final FaceLoginListener loginListener;

    FaceVerifyResultListener(FaceLoginListener faceLoginListener) {
        this.loginListener = faceLoginListener;
    }

    @Override
    public void onFinish(WbFaceVerifyResult result) {
        if (result != null) {
            if (result.isSuccess()) {//识别成功
                WritableMap map = Arguments.createMap();
                // "2" marks a successful match; the failure branch and the null-result branch both
                // resolve with "1".
                map.putString("auditState", "2");
                loginListener.promise.resolve(map);
            } else {//人脸识别失败
                WritableMap map = Arguments.createMap();
                map.putString("auditState", "1");
                // The error object is not added to the map, so the caller only ever sees
                // auditState.
                loginListener.promise.resolve(map);
                WbFaceError error = result.getError();
                if (error != null) {
                    error.getDomain().equals("WBFaceErrorDomainCompareServer");
                }
            }
        } else {
            // 结果为空
            WritableMap map = Arguments.createMap();
            map.putString("auditState", "1");
            loginListener.promise.resolve(map);
        }
    }
}
