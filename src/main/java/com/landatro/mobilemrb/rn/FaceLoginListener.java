/*
 * Handles sign-in for the face verification SDK. When sign-in succeeds it starts verification and
 * passes itself to a FaceVerifyResultListener, which settles this same promise. When sign-in fails
 * it rejects the promise with the SDK error's code and description.
 */
package com.landatro.mobilemrb.rn;

import com.facebook.react.bridge.Promise;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import app.base.lib.common.ui.util.ActivityStack;

//实现登陆回调接口
final class FaceLoginListener implements WbCloudFaceVeirfyLoginListner {
    /**
     * Settled by FaceVerifyResultListener once verification finishes, or rejected when the sign-in
     * fails.
     */
    final Promise promise;

    FaceLoginListener(Promise promise) {
        this.promise = promise;

    }

    @Override
    public void onLoginSuccess() {
        // Verification is launched from whatever activity ActivityStack reports as current, so one
        // must be in the foreground at this point.
        WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(ActivityStack.getInstance().currentActivity(), new FaceVerifyResultListener(this));
    }

    @Override
    public void onLoginFailed(WbFaceError wbFaceError) {
        //登录失败
        promise.reject(wbFaceError.getCode(), wbFaceError.getDesc());
    }

}
