// Stand-in for the WeBank face SDK's com.webank.facelight.ui.FaceVerifyStatus: the verification modes.
package com.webank.facelight.ui;

public class FaceVerifyStatus {
    public enum Mode {
        ACT, NUM, REFLECTION
    }
}
