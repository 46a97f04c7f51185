// Stand-in for the WeBank face SDK's com.webank.facelight.contants.WbFaceVerifyResult: the outcome of
// one verification.
package com.webank.facelight.contants;

public class WbFaceVerifyResult {
    private final boolean success;
    private final WbFaceError error;

    public WbFaceVerifyResult(boolean success, WbFaceError error) {
        this.success = success;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public WbFaceError getError() {
        return error;
    }
}
