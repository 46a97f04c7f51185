/*
 * Declares the controls of the local camera stream: starting, stopping and switching the device
 * camera, focus and exposure by a point in the preview, display and frame orientation, preview
 * mirroring, the small simulcast layer, capture settings, the render view, a frame listener and a
 * replacement video source.
 */
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCVideoOutputFrameListener;
import cn.rongcloud.rtc.api.callback.IRCRTCVideoSource;
import cn.rongcloud.rtc.core.CameraVideoCapturer;

/** The camera stream. */
public interface RCRTCCameraOutputStream extends RCRTCOutputStream {
    /** Starts the front camera (or the first one); the result is whether it faces front. */
    void startCamera(IRCRTCResultDataCallback<Boolean> callback);

    /**
     * Starts a chosen camera by id with the given preview mirroring; the callback carries the same
     * front-facing flag as the other start.
     */
    void startCamera(int cameraId, boolean mirror, IRCRTCResultDataCallback<Boolean> callback);

    void stopCamera();

    void switchCamera(CameraVideoCapturer.CameraSwitchHandler handler);

    void switchCamera(int cameraId, boolean mirror, CameraVideoCapturer.CameraSwitchHandler handler);

    boolean isFrontCamera();

    boolean isCameraFocusSupported();

    boolean isCameraExposurePositionSupported();

    boolean setCameraFocusPositionInPreview(float x, float y);

    boolean setCameraExposurePositionInPreview(float x, float y);

    void setCameraDisplayOrientation(int orientation);

    void setFrameOrientation(int frameOrientation);

    boolean isPreviewMirror();

    void setPreviewMirror(boolean mirror);

    void enableTinyStream(boolean enable);

    void setVideoConfig(RCRTCVideoStreamConfig config);

    void setVideoView(RCRTCVideoView view);

    void setVideoFrameListener(IRCRTCVideoOutputFrameListener listener);

    void setSource(IRCRTCVideoSource source);
}
