/*
 * Publishes camera frames as a video output stream, with hooks to change the frames and a
 * secondary tiny-stream sink. The constructor registers this object as the capturer's observer, so
 * capture start, capture stop and every captured frame come back through the onCapturer and
 * onFrameCaptured callbacks. Each of these hands the event to the base stream and then to the
 * sink, if one is set. Before a frame is forwarded, an optional frame listener may replace its
 * pixels. Camera controls delegate to the CameraManager and return false or report
 * CAMERA_IS_RELEASED once release has nulled it. Local view mirroring combines previewMirror with
 * the camera's facing and is reapplied whenever either changes.
 */
package cn.rongcloud.rtc.live;

import android.opengl.Matrix;

import cn.rongcloud.rtc.api.callback.IRCRTCFailedCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCVideoOutputFrameListener;
import cn.rongcloud.rtc.api.callback.IRCRTCVideoSource;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.base.RCRTCVideoFrame;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.camera.CameraManager;
import cn.rongcloud.rtc.core.CameraVideoCapturer;
import cn.rongcloud.rtc.core.MediaStreamTrack;
import cn.rongcloud.rtc.core.NV21Buffer;
import cn.rongcloud.rtc.core.OesToRgbFilter;
import cn.rongcloud.rtc.core.RendererCommon;
import cn.rongcloud.rtc.core.TextureBufferImpl;
import cn.rongcloud.rtc.core.VideoFrame;
import cn.rongcloud.rtc.core.VideoTrack;
import cn.rongcloud.rtc.engine.RTCEngine;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.ReportUtil;

public class CameraOutputStreamImpl extends BaseOutputStream2
    implements RCRTCCameraOutputStream {
    /**
     * Secondary stream that gets the same mute state and capture events as this one; assigned only
     * through setSink on the engine thread.
     */
    private TinyVideoStream sink;
    /**
     * Set to null by release; each method that uses it checks for null first, so calls after
     * release fall back to false, a log entry or a CAMERA_IS_RELEASED error.
     */
    private CameraManager cameraCapturer;
    private IRCRTCVideoOutputFrameListener frameListener;
    /**
     * rgbFrame is created on the first processed frame and reused for all later ones;
     * processedFrame holds the listener's result for the most recent frame.
     */
    private RCRTCVideoFrame rgbFrame, processedFrame;
    private TextureBufferImpl textureBuffer;
    private NV21Buffer nv21Buffer;
    /**
     * Created on the first texture frame that reaches a listener, and destroyed in release.
     */
    private OesToRgbFilter oesFilter;
    /**
     * Takes effect only with a front-facing camera; applyMirror mirrors the view when this flag
     * and front facing are both true.
     */
    private boolean previewMirror = true;

    public CameraOutputStreamImpl(String streamId, CameraManager capturer) {
        super("RongCloudRTC", streamId);
        cameraCapturer = capturer;
        // Registering here routes all capture events through this object's overrides, which pass
        // them on to the base stream and the sink.
        cameraCapturer.setCapturerObserver(this);
    }

    @Override
    public boolean isCameraStream() {
        return true;
    }

    public boolean isCameraOpen() {
        if (cameraCapturer != null) {
            return cameraCapturer.isCapturing();
        }
        return false;
    }

    public void resetOutput() {
        // Must run on the engine thread. The listener is cleared before capture stops, so frames
        // that arrive while stopping are forwarded unprocessed.
        RTCEngine.getInstance().checkThread();
        frameListener = null;
        if (cameraCapturer != null) {
            cameraCapturer.stopCapture();
        }
    }

    public TinyVideoStream getSink() {
        return sink;
    }

    @Override
    public void enableTinyStream(boolean enable) {
        RTCEngine.getInstance().enableTinyStream(enable);
    }

    @Override
    public boolean isCameraExposurePositionSupported() {
        if (cameraCapturer != null) {
            return cameraCapturer.isExposureSupported();
        }
        return false;
    }

    @Override
    public boolean isCameraFocusSupported() {
        if (cameraCapturer != null) {
            return cameraCapturer.isFocusSupported();
        }
        return false;
    }

    @Override
    public boolean isFrontCamera() {
        if (cameraCapturer != null) {
            return cameraCapturer.isFrontFacing();
        }
        return false;
    }

    @Override
    public boolean isPreviewMirror() {
        return previewMirror;
    }

    @Override
    public synchronized void mute(boolean mute) {
        super.mute(mute);
        if (sink != null) {
            sink.mute(mute);
        }
    }

    @Override
    public void onCapturerStarted(boolean success) {
        super.onCapturerStarted(success);
        if (sink != null) {
            sink.onCapturerStarted(success);
        }
    }

    @Override
    public void onCapturerStopped() {
        super.onCapturerStopped();
        if (sink != null) {
            sink.onCapturerStopped();
        }
    }

    @Override
    public void onFrameCaptured(VideoFrame videoFrame) {
        // Runs before the frame is forwarded, because processFrame rewrites the buffer in place
        // (texture id or NV21 data), so the base stream and the sink both get the listener's
        // output.
        processFrame(frameListener, videoFrame);
        super.onFrameCaptured(videoFrame);
        if (sink != null) {
            sink.onFrameCaptured(videoFrame);
        }
    }

    @Override
    public void release() {
        // Teardown order: base stream first, then the listener is cleared and capture stopped,
        // then the capturer and the filter are released and nulled.
        super.release();
        resetOutput();
        if (cameraCapturer != null) {
            cameraCapturer.release();
            cameraCapturer = null;
        }
        if (oesFilter != null) {
            oesFilter.destroy();
            oesFilter = null;
        }
        track = null;
    }

    @Override
    public void setCameraDisplayOrientation(int orientation) {
        if (cameraCapturer != null) {
            cameraCapturer.setOrientation(orientation);
        }
    }

    @Override
    public boolean setCameraExposurePositionInPreview(float x, float y) {
        if (cameraCapturer != null) {
            return cameraCapturer.setExposureOn(x, y);
        }
        return false;
    }

    @Override
    public boolean setCameraFocusPositionInPreview(float x, float y) {
        if (cameraCapturer != null) {
            return cameraCapturer.setFocusOn(x, y);
        }
        return false;
    }

    @Override
    public void setFrameOrientation(int frameOrientation) {
        if (cameraCapturer != null) {
            cameraCapturer.setCaptureMode(frameOrientation);
        }
    }

    @Override
    public void setPreviewMirror(boolean mirror) {
        this.previewMirror = mirror;
        // Reapplied immediately using the current facing. For example, a front camera with mirror
        // false leaves the view unmirrored.
        applyMirror(isFrontCamera());
    }

    @Override
    public final void setSource(IRCRTCVideoSource source) {
        // do nothing
    }

    @Override
    public void setVideoConfig(RCRTCVideoStreamConfig config) {
        // The old resolution is read before super.setVideoConfig replaces videoConfig, because the
        // comparisons below need both values.
        RCRTCParamsType.RCRTCVideoResolution oldResolution = videoConfig.getVideoResolution();
        // Returns early, logging an error, when the config is null or has the same resolution and
        // fps as before. In that case the engine is not notified.
        if (config == null
                || (config.getVideoResolution() == oldResolution
                        && config.getVideoFps() == videoConfig.getVideoFps())) {
            FinLog.e(
                    "RCCameraOutputStreamImpl",
                    "RCRTCVideoStreamConfig is null or is the same with previous settings");
            return;
        }
        super.setVideoConfig(config);
        RCRTCParamsType.RCRTCVideoResolution newResolution = videoConfig.getVideoResolution();

        MediaStreamTrack track = this.track;
        // The track's source is adapted only when the resolution changed. A change in fps alone
        // skips both this step and the restart below.
        if (oldResolution != newResolution && track != null && track instanceof VideoTrack) {
            ((VideoTrack) track)
                    .getVideoSource()
                    .adaptOutputFormat(getVideoWidth(), getVideoHeight(), getVideoFps().getFps());
        }
        // 是否重启摄像头，若分辨率大于原分辨率则重启
        if (isCameraOpen()) {
            // The camera restarts only if the new resolution is larger in either dimension. For
            // example, 640x480 to 1280x720 restarts; 1280x720 to 640x480 only goes through
            // adaptOutputFormat above.
            if (oldResolution.getHeight() < newResolution.getHeight()
                    || oldResolution.getWidth() < newResolution.getWidth()) {
                cameraCapturer.restartCapture(getVideoWidth(), getVideoHeight(), getVideoFps().getFps());
            }
        }
        RTCEngine.getInstance().onVideoConfigChanged();
    }

    @Override
    public void setVideoFrameListener(IRCRTCVideoOutputFrameListener listener) {
        // Read on every captured frame by onFrameCaptured; null turns frame processing off.
        this.frameListener = listener;
    }

    @Override
    public synchronized void setVideoView(RCRTCVideoView videoView) {
        // Applied after super.setVideoView, because applyMirror reads the videoView field that the
        // super call sets.
        super.setVideoView(videoView);
        applyMirror(isFrontCamera());
    }

    @Override
    public void startCamera(final IRCRTCResultDataCallback<Boolean> callback) {
        // Reported with camera id -1, since the default capture picks the camera itself.
        ReportUtil.appTask(ReportUtil.TAG.STARTCAPTURE, "cameraId", -1);
        if (cameraCapturer == null) {
            ReportUtil.appError(ReportUtil.TAG.STARTCAPTURE, RTCErrorCode.CAMERA_IS_RELEASED);
            RTCEngine.getInstance().callbackFailed(RTCErrorCode.CAMERA_IS_RELEASED, (IRCRTCFailedCallback) callback);
            return;
        }
        // Uses the current config's size and fps; the success value is whether the opened camera
        // faces front.
        cameraCapturer.startDefaultCapture(
                getVideoWidth(),
                getVideoHeight(),
                getVideoFps().getFps(),
                new IRCRTCResultDataCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean facing) {
                        ReportUtil.appRes(ReportUtil.TAG.STARTCAPTURE, "isFront", facing);
                        // The caller is called back first, then the mirror is set from the facing,
                        // then the engine is told of the camera state (false here, true in
                        // stopCamera).
                        RTCEngine.getInstance().callbackSuccess(facing, callback);
                        applyMirror(facing);
                        RTCEngine.getInstance().onCameraStateChanged(CameraOutputStreamImpl.this, false);
                    }

                    @Override
                    public void onFailed(RTCErrorCode code) {
                        ReportUtil.appError(ReportUtil.TAG.STARTCAPTURE, code);
                        RTCEngine.getInstance().callbackFailed(code, (IRCRTCFailedCallback) callback);
                    }
                });
    }

    @Override
    public void stopCamera() {
        if (cameraCapturer != null) {
            ReportUtil.appStatus(ReportUtil.TAG.STOPCAPTURE, "disable", true);
            cameraCapturer.stopCapture();
            RTCEngine.getInstance().onCameraStateChanged(this, true);
        } else {
            FinLog.e("RCCameraOutputStreamImpl", "stopCamera: CameraManager is Null");
        }
    }

    @Override
    public void switchCamera(final CameraVideoCapturer.CameraSwitchHandler handler) {
        ReportUtil.appTask(ReportUtil.TAG.SWITCHCAMERA, "cameraId", -1);
        if (cameraCapturer != null) {
            cameraCapturer.switchCamera(wrapSwitchHandler(handler));
        } else {
            ReportUtil.appError(ReportUtil.TAG.SWITCHCAMERA, RTCErrorCode.CAMERA_IS_RELEASED);
            if (handler != null) {
                // The error is posted through the engine, the same way the wrapped handler
                // delivers its results, rather than calling the handler directly.
                RTCEngine.getInstance()
                        .post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        handler.onCameraSwitchError(
                                                RTCErrorCode.CAMERA_IS_RELEASED.getReason());
                                    }
                                });
            }
        }
    }

    /**
     * Wraps the caller's handler so that each result is reported, and the caller's callback is
     * posted through the engine. On success, the mirror is updated for the new facing; on error,
     * it is left unchanged.
     */
    private CameraVideoCapturer.CameraSwitchHandler wrapSwitchHandler(
            final CameraVideoCapturer.CameraSwitchHandler handler) {
        return new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(final boolean facing) {
                ReportUtil.appRes(
                        ReportUtil.TAG.SWITCHCAMERA, "code|isFront", 0, facing);
                if (handler != null) {
                    RTCEngine.getInstance()
                            .post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            handler.onCameraSwitchDone(facing);
                                        }
                                    });
                }
                // Runs right after the post, without waiting for the caller's handler to run.
                applyMirror(facing);
            }

            @Override
            public void onCameraSwitchError(final String errorDescription) {
                ReportUtil.appError(
                        ReportUtil.TAG.SWITCHCAMERA,
                        "code|desc",
                        RTCErrorCode.UnknownError.getValue(),
                        errorDescription);
                if (handler != null) {
                    RTCEngine.getInstance()
                            .post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            handler.onCameraSwitchError(errorDescription);
                                        }
                                    });
                }
            }
        };
    }

    /**
     * Does nothing when no view is set; setVideoView calls this again once a view arrives.
     */
    private void applyMirror(boolean isFrontCamera) {
        if (videoView != null) {
            videoView.setMirror(isFrontCamera && previewMirror);
        }
    }

    /**
     * Turns the captured buffer into an RCRTCVideoFrame for the listener and writes the listener's
     * result back into the same buffer. Texture buffers and NV21 buffers are handled; any other
     * buffer type passes through unchanged.
     */
    private void processFrame(IRCRTCVideoOutputFrameListener listener, VideoFrame videoFrame) {
        if (listener == null) {
            return;
        }
        if (videoFrame.getBuffer() instanceof TextureBufferImpl) {
            textureBuffer = (TextureBufferImpl) videoFrame.getBuffer();
            if (textureBuffer == null) {
                FinLog.e("RCCameraOutputStreamImpl", "TextureBufferImpl is empty !");
                return;
            }
            if (oesFilter == null) {
                oesFilter = new OesToRgbFilter();
                oesFilter.init();
            }
            // Updated on every frame, so the filter's output follows the frame size when the
            // capture resolution changes.
            oesFilter.onSizeChanged(textureBuffer.getWidth(), textureBuffer.getHeight());
            // Draws the camera OES texture through its original transform into an RGB texture,
            // whose id is returned.
            int textureId =
                    oesFilter.drawTexture(
                            textureBuffer.getTextureId(), textureBuffer.getOriginalMatrix());
            if (rgbFrame == null) {
                rgbFrame = new RCRTCVideoFrame();
            }
            rgbFrame.setTextureId(textureId);
            rgbFrame.setWidth(textureBuffer.getWidth());
            rgbFrame.setHeight(textureBuffer.getHeight());
            rgbFrame.setRotation(videoFrame.getRotation());
            rgbFrame.setTimestamp(videoFrame.getTimestampNs());
            rgbFrame.setTextureType(RCRTCVideoFrame.Type.RGB);
            // A null result leaves the captured buffer exactly as it was.
            processedFrame = listener.processVideoFrame(rgbFrame);
            if (processedFrame != null) {
                // The filter has already applied the original transform, so that matrix is set to
                // identity in place and the buffer is pointed at the listener's RGB texture.
                Matrix.setIdentityM(textureBuffer.getOriginalMatrix(), 0);
                textureBuffer.setTransformMatrix(
                        RendererCommon.convertMatrixToAndroidGraphicsMatrix(
                                textureBuffer.getOriginalMatrix()));
                textureBuffer.setType(VideoFrame.TextureBuffer.Type.RGB);
                textureBuffer.setTextureId(processedFrame.getTextureId());
            }
        } else if (videoFrame.getBuffer() instanceof NV21Buffer) {
            nv21Buffer = (NV21Buffer) videoFrame.getBuffer();
            if (nv21Buffer == null) {
                FinLog.e("RCCameraOutputStreamImpl", "NV21Buffer is empty !");
                return;
            }
            if (rgbFrame == null) {
                rgbFrame = new RCRTCVideoFrame();
            }
            // Reset to 0 because rgbFrame is reused and may still carry a texture id from an
            // earlier texture frame.
            rgbFrame.setTextureId(0);
            rgbFrame.setData(nv21Buffer.getData());
            rgbFrame.setWidth(nv21Buffer.getWidth());
            rgbFrame.setHeight(nv21Buffer.getHeight());
            rgbFrame.setRotation(videoFrame.getRotation());
            rgbFrame.setTimestamp(videoFrame.getTimestampNs());
            processedFrame = listener.processVideoFrame(rgbFrame);
            if (processedFrame != null) {
                // Swaps in the listener's byte array as the NV21 data that is forwarded
                // downstream.
                nv21Buffer.setData(processedFrame.getData());
            }
        }
    }

    @Override
    public void startCamera(
            int cameraId, boolean mirror, final IRCRTCResultDataCallback<Boolean> callback) {
        ReportUtil.appTask(ReportUtil.TAG.STARTCAPTURE, "cameraId", cameraId);
        if (cameraCapturer == null) {
            ReportUtil.appError(ReportUtil.TAG.STARTCAPTURE, RTCErrorCode.CAMERA_IS_RELEASED);
            RTCEngine.getInstance().callbackFailed(RTCErrorCode.CAMERA_IS_RELEASED, (IRCRTCFailedCallback) callback);
            return;
        }

        // Set before capture starts, so the applyMirror call on success uses the requested flag.
        setPreviewMirror(mirror);

        cameraCapturer.startCapture(
                cameraId,
                getVideoWidth(),
                getVideoHeight(),
                getVideoFps().getFps(),
                new IRCRTCResultDataCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isOpen) {
                        ReportUtil.appRes(ReportUtil.TAG.STARTCAPTURE, "isFront", isOpen);
                        RTCEngine.getInstance().callbackSuccess(isOpen, callback);
                        // The success value is used as the front-facing flag, the same as in the
                        // default startCamera.
                        applyMirror(isOpen);
                        RTCEngine.getInstance().onCameraStateChanged(CameraOutputStreamImpl.this, false);
                    }

                    @Override
                    public void onFailed(RTCErrorCode errorCode) {
                        ReportUtil.appError(ReportUtil.TAG.STARTCAPTURE, errorCode);
                        RTCEngine.getInstance().callbackFailed(errorCode, (IRCRTCFailedCallback) callback);
                    }
                });
    }

    @Override
    public void switchCamera(
            int cameraId, boolean mirror, final CameraVideoCapturer.CameraSwitchHandler handler) {
        ReportUtil.appTask(ReportUtil.TAG.SWITCHCAMERA, "cameraId", -1);
        if (cameraCapturer != null) {
            // The mirror argument goes to the capturer; previewMirror is not changed by this call.
            cameraCapturer.switchCamera(cameraId, mirror, wrapSwitchHandler(handler));
        } else {
            ReportUtil.appError(ReportUtil.TAG.SWITCHCAMERA, RTCErrorCode.CAMERA_IS_RELEASED);
            if (handler != null) {
                RTCEngine.getInstance()
                        .post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        handler.onCameraSwitchError(
                                                RTCErrorCode.CAMERA_IS_RELEASED.getReason());
                                    }
                                });
            }
        }
    }

    public void setSink(TinyVideoStream sink) {
        // Must run on the engine thread; the field is read by the capture and mute callbacks.
        RTCEngine.getInstance().checkThread();
        this.sink = sink;
    }
}
