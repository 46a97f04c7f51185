// Stand-in for the WeBank face SDK's com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner: the
// outcome of the SDK's sign-in.
package com.webank.facelight.listerners;

import com.webank.facelight.contants.WbFaceError;

public interface WbCloudFaceVeirfyLoginListner {
    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
