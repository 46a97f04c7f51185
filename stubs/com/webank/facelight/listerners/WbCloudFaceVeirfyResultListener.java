// Stand-in for the WeBank face SDK's com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener:
// the outcome of a verification.
package com.webank.facelight.listerners;

import com.webank.facelight.contants.WbFaceVerifyResult;

public interface WbCloudFaceVeirfyResultListener {
    void onFinish(WbFaceVerifyResult result);
}
