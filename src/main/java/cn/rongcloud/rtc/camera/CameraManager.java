/*
 * Opens a device camera through android.hardware.Camera, picks the supported preview size nearest
 * the request, and forwards every preview buffer as an NV21 VideoFrame, stamped with the stored
 * rotation, to the observer. Start, switch and restart all go through open, which first releases
 * any held camera and preview texture, so one instance holds at most one camera. Focus and
 * exposure map a 0..1 preview point to camera area coordinates.
 */
package cn.rongcloud.rtc.camera;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.SystemClock;

import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.core.CameraVideoCapturer;
import cn.rongcloud.rtc.core.CapturerObserver;
import cn.rongcloud.rtc.core.NV21Buffer;
import cn.rongcloud.rtc.core.VideoFrame;
import cn.rongcloud.rtc.utils.FinLog;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Captures NV21 preview frames from a device camera (android.hardware.Camera) and hands them,
 * with the capture rotation, to the observer. Start and switch results name whether the camera
 * faces front.
 */
public class CameraManager {
    private static final String TAG = "CameraManager";
    /**
     * Read outside the lock; each reader copies it to a local before the null check, so release
     * clearing it mid-call cannot throw.
     */
    private volatile CapturerObserver observer;
    private Camera camera;
    /**
     * -1 until the first open; isFrontFacing answers false then, and switchCamera counts from 0.
     */
    private int cameraId = -1;
    /**
     * Last requested size and rate, reused by switchCamera; open stores them and the id before
     * Camera.open, so they hold even when that open fails.
     */
    private int width;
    private int height;
    private int fps;
    private int frameRotation;
    /**
     * Preview size actually chosen, in the camera's landscape order; deliver labels every buffer
     * with it.
     */
    private int previewWidth;
    private int previewHeight;
    private SurfaceTexture previewTexture;

    public void setCapturerObserver(CapturerObserver observer) {
        this.observer = observer;
    }

    public synchronized boolean isCapturing() {
        return camera != null;
    }

    /** Starts the front camera, or the first one when none faces front. */
    public void startDefaultCapture(int width, int height, int fps, IRCRTCResultDataCallback<Boolean> callback) {
        // Falls back to camera 0 when none faces front; with no camera at all, open throws and the
        // callback gets CAMERA_ERROR.
        int id = 0;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            if (facesFront(i)) {
                id = i;
                break;
            }
        }
        startCapture(id, width, height, fps, callback);
    }

    public void startCapture(int id, int width, int height, int fps, IRCRTCResultDataCallback<Boolean> callback) {
        try {
            open(id, width, height, fps);
            callback.onSuccess(facesFront(id));
        } catch (RuntimeException | IOException e) {
            FinLog.e(TAG, "camera " + id + " failed: " + e);
            callback.onFailed(RTCErrorCode.CAMERA_ERROR);
        }
    }

    /** Reopens the running camera at another size or rate. */
    public synchronized void restartCapture(int width, int height, int fps) {
        if (camera == null) {
            return;
        }
        try {
            open(cameraId, width, height, fps);
        } catch (RuntimeException | IOException e) {
            FinLog.e(TAG, "restart failed: " + e);
        }
    }

    public synchronized void stopCapture() {
        if (camera != null) {
            // Clearing the callback first stops frames arriving from a camera being released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            releasePreviewTexture();
            CapturerObserver o = observer;
            if (o != null) {
                o.onCapturerStopped();
            }
        }
    }

    /** Switches to the next camera. */
    public void switchCamera(CameraVideoCapturer.CameraSwitchHandler handler) {
        int count = Camera.getNumberOfCameras();
        if (count < 2) {
            handler.onCameraSwitchError("No camera to switch to");
            return;
        }
        // With 2 cameras, id 0 gives 1 and id 1 gives 0; an unset id of -1 counts as 0, so it
        // gives 1.
        switchCamera((Math.max(cameraId, 0) + 1) % count, false, handler);
    }

    public void switchCamera(int id, boolean mirror, CameraVideoCapturer.CameraSwitchHandler handler) {
        try {
            // The old camera is released before the new one opens, so on failure no camera is
            // open.
            open(id, width, height, fps);
            handler.onCameraSwitchDone(facesFront(id));
        } catch (RuntimeException | IOException e) {
            handler.onCameraSwitchError("Camera " + id + " failed: " + e.getMessage());
        }
    }

    public synchronized boolean isFrontFacing() {
        return cameraId >= 0 && facesFront(cameraId);
    }

    public synchronized boolean isExposureSupported() {
        return camera != null && camera.getParameters().getMaxNumMeteringAreas() > 0;
    }

    public synchronized boolean isFocusSupported() {
        return camera != null && camera.getParameters().getMaxNumFocusAreas() > 0;
    }

    /** Meters exposure on the point (x, y in 0..1 of the preview). */
    public synchronized boolean setExposureOn(float x, float y) {
        if (!isExposureSupported()) {
            return false;
        }
        // getParameters returns a copy, so changes take effect only through setParameters.
        Camera.Parameters parameters = camera.getParameters();
        parameters.setMeteringAreas(area(x, y));
        camera.setParameters(parameters);
        return true;
    }

    /** Focuses on the point (x, y in 0..1 of the preview). */
    public synchronized boolean setFocusOn(float x, float y) {
        if (!isFocusSupported()) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFocusAreas(area(x, y));
        camera.setParameters(parameters);
        // Starts one focus pass with no completion callback.
        camera.autoFocus(null);
        return true;
    }

    public synchronized void setOrientation(int orientation) {
        if (camera != null) {
            camera.setDisplayOrientation(orientation);
        }
    }

    /** The rotation the frames are sent with. */
    public synchronized void setCaptureMode(int frameOrientation) {
        // Only stored: deliver stamps it on each later frame, and the camera itself is not
        // rotated.
        this.frameRotation = frameOrientation;
    }

    public void release() {
        // Stopping first lets the observer hear onCapturerStopped before it is dropped.
        stopCapture();
        observer = null;
    }

    private synchronized void open(int id, int width, int height, int fps) throws IOException {
        if (id < 0 || id >= Camera.getNumberOfCameras()) {
            throw new IllegalArgumentException("no camera " + id);
        }
        // Releases the held camera first, since Camera.open fails on a device already held.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        releasePreviewTexture();
        this.cameraId = id;
        this.width = width;
        this.height = height;
        this.fps = fps;
        Camera opened = Camera.open(id);
        try {
            Camera.Parameters parameters = opened.getParameters();
            // camera sizes are landscape: match the long and short sides
            int longSide = Math.max(width, height);
            int shortSide = Math.min(width, height);
            previewWidth = longSide;
            previewHeight = shortSide;
            // Picks the listed size with the smallest summed side difference; for 640x480
            // requested, 640x480 scores 0 and 1280x720 scores 640 + 240 = 880. Without a list, the
            // requested sides stay.
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            int best = Integer.MAX_VALUE;
            for (Camera.Size size : sizes == null ? Collections.<Camera.Size>emptyList() : sizes) {
                int distance = Math.abs(size.width - longSide) + Math.abs(size.height - shortSide);
                if (distance < best) {
                    best = distance;
                    previewWidth = size.width;
                    previewHeight = size.height;
                }
            }
            parameters.setPreviewSize(previewWidth, previewHeight);
            parameters.setPreviewFrameRate(fps);
            opened.setParameters(parameters);
            // Preview needs a target; this unattached texture receives frames that nothing here
            // draws, while the callback gets the bytes.
            previewTexture = new SurfaceTexture(0);
            opened.setPreviewTexture(previewTexture);
            opened.setPreviewCallback((data, cam) -> deliver(data));
            opened.startPreview();
        } catch (RuntimeException | IOException e) {
            // The new camera and texture are freed and camera stays null before the exception
            // reaches the caller.
            opened.release();
            releasePreviewTexture();
            throw e;
        }
        camera = opened;
        CapturerObserver o = observer;
        if (o != null) {
            // Sent after every successful open, so a switch or restart also reports started.
            o.onCapturerStarted(true);
        }
    }

    private void releasePreviewTexture() {
        if (previewTexture != null) {
            previewTexture.release();
            previewTexture = null;
        }
    }

    private void deliver(byte[] data) {
        CapturerObserver o = observer;
        if (o != null && data != null) {
            o.onFrameCaptured(new VideoFrame(new NV21Buffer(data, previewWidth, previewHeight, null),
                    frameRotation, SystemClock.elapsedRealtimeNanos()));
        }
    }

    private static boolean facesFront(int id) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    private static List<Camera.Area> area(float x, float y) {
        // Maps 0..1 to the camera's -1000..1000 area space and builds a 200-unit square clamped at
        // the edges; x = 0.5 gives -100..100, and x = 0 gives -1000..-900.
        int cx = Math.round(x * 2000 - 1000);
        int cy = Math.round(y * 2000 - 1000);
        Rect rect = new Rect(Math.max(-1000, cx - 100), Math.max(-1000, cy - 100),
                Math.min(1000, cx + 100), Math.min(1000, cy + 100));
        return Collections.singletonList(new Camera.Area(rect, 1000));
    }
}
