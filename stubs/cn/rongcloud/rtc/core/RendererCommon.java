// Stand-in for the WebRTC Java API that the RTC SDK carries renamed as cn.rongcloud.rtc.core (its
// native library can't run here). Renderer events and the GL-to-android matrix conversion.
package cn.rongcloud.rtc.core;

import android.graphics.Matrix;

public class RendererCommon {
    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);

        void onCreateEglFailed(Exception e);
    }

    /** A 4x4 column-major GL matrix as an android 3x3 matrix (z dropped). */
    public static Matrix convertMatrixToAndroidGraphicsMatrix(float[] m) {
        float[] values = {m[0], m[4], m[12], m[1], m[5], m[13], m[3], m[7], m[15]};
        Matrix matrix = new Matrix();
        matrix.setValues(values);
        return matrix;
    }
}
