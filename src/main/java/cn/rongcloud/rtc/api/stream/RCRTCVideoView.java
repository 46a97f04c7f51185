package cn.rongcloud.rtc.api.stream;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.rongcloud.rtc.core.EglBase;
import cn.rongcloud.rtc.core.RendererCommon;
import cn.rongcloud.rtc.core.VideoFrame;
import cn.rongcloud.rtc.core.VideoSink;

/**
 * A view that renders a video track (a sink of it). It reports the first frame and every change
 * of the frame size to the events given at init, and mirrors itself horizontally on request.
 */
public class RCRTCVideoView extends android.view.View implements VideoSink {
    private RendererCommon.RendererEvents events;
    private boolean local = true;
    private boolean firstFrame;
    private int frameWidth;
    private int frameHeight;
    private int frameRotation;

    public RCRTCVideoView(Context context) {
        super(context);
    }

    public void init(EglBase.Context eglContext, RendererCommon.RendererEvents events) {
        if (eglContext == null) {
            if (events != null) {
                events.onCreateEglFailed(new IllegalStateException("no EGL context"));
            }
            return;
        }
        this.events = events;
        this.firstFrame = true;
    }

    public void setIsLocal(boolean local) {
        this.local = local;
    }

    /** Mirrors the view horizontally; views change on the main thread only. */
    public void setMirror(boolean mirror) {
        new Handler(Looper.getMainLooper()).post(() -> setScaleX(mirror ? -1f : 1f));
    }

    @Override
    public void onFrame(VideoFrame frame) {
        RendererCommon.RendererEvents events = this.events;
        int width = frame.getBuffer().getWidth();
        int height = frame.getBuffer().getHeight();
        if (events != null) {
            if (firstFrame) {
                firstFrame = false;
                events.onFirstFrameRendered();
            }
            if (width != frameWidth || height != frameHeight || frame.getRotation() != frameRotation) {
                events.onFrameResolutionChanged(width, height, frame.getRotation());
            }
        }
        frameWidth = width;
        frameHeight = height;
        frameRotation = frame.getRotation();
        postInvalidate();
    }

    public void release() {
        events = null;
    }
}
