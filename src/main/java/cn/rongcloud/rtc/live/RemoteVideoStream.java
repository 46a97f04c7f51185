/*
 * Remote video stream that renders its track into an RCRTCVideoView. The view and the track can
 * arrive in either order: setVideoView and setTrack both call attachVideoView. attachVideoView
 * acts only when both exist and posts the actual binding through RTCEngine. Switching views first
 * removes the old view as a sink, and release frees the view and drops it.
 */
package cn.rongcloud.rtc.live;

import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCStreamType;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.connection.RTCVideoStream;
import cn.rongcloud.rtc.core.MediaStreamTrack;
import cn.rongcloud.rtc.core.RendererCommon;
import cn.rongcloud.rtc.core.VideoTrack;
import cn.rongcloud.rtc.engine.RTCEngine;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;
import cn.rongcloud.rtc.utils.ReportUtil;

public class RemoteVideoStream extends InputStreamImpl implements RCRTCVideoInputStream, RTCVideoStream {
    /**
     * Volatile because the posted binding task reads it again after the synchronized setter has
     * returned.
     */
    private volatile RCRTCVideoView videoView;
    /**
     * Defaults to the tiny stream until setStreamType changes it.
     */
    private RCRTCStreamType streamType = RCRTCStreamType.TINY;

    public RemoteVideoStream(String uid, String tag, String streamId, String uri) {
        super(uid, tag, RCRTCMediaType.VIDEO, streamId, uri);
    }

    public RemoteVideoStream(String uid, String tag, String streamId) {
        this(uid, tag, streamId, "");
    }

    /**
     * Takes the tag, stream id, URI and resource state from the resource info.
     */
    public RemoteVideoStream(String uid, MediaResourceInfo info) {
        super(uid, info.getTag(), RCRTCMediaType.VIDEO, info.getStreamId(), info.getUri());
        setResourceState(info.getRCRTCResourceState());
    }

    @Override
    public RCRTCStreamType getStreamType() {
        return streamType;
    }

    @Override
    public synchronized RCRTCVideoView getVideoView() {
        return videoView;
    }

    @Override
    public synchronized void release() {
        super.release();
        if (videoView != null) {
            videoView.release();
        }
        videoView = null;
    }

    @Override
    public void setStreamType(RCRTCStreamType streamType) {
        this.streamType = streamType;
    }

    /**
     * The old view is detached only when the current track is a VideoTrack, and passing null just
     * detaches it. Setting the same view again removes it, adds it back and runs init again.
     */
    @Override
    public synchronized void setVideoView(RCRTCVideoView view) {
        if (videoView != null && track instanceof VideoTrack) {
            ((VideoTrack) track).removeSink(videoView);
        }
        this.videoView = view;
        attachVideoView();
    }

    /**
     * The superclass ignores a null track, but the current view is still re-bound to the existing
     * track.
     */
    @Override
    public void setTrack(MediaStreamTrack track) {
        super.setTrack(track);
        attachVideoView();
    }

    /**
     * Reports the request at once, then does the binding inside a posted task.
     */
    private synchronized void attachVideoView() {
        if (this.track != null && videoView != null) {
            if (this.track instanceof VideoTrack) {
                ReportUtil.appTask(ReportUtil.TAG.SETREMOTERENDERVIEW, "trackId|viewIdentity",
                        track.id(), videoView.hashCode());
                RTCEngine.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // Both fields are read again at run time because the view or track may
                        // have been replaced or released after posting. If either is now null, an
                        // error is reported and nothing is bound.
                        final RCRTCVideoView videoView = RemoteVideoStream.this.videoView;
                        MediaStreamTrack track = RemoteVideoStream.this.track;
                        if (track == null || videoView == null) {
                            ReportUtil.appError(ReportUtil.TAG.SETREMOTERENDERVIEW, "code|desc",
                                    new Object[]{RTCErrorCode.UnknownError.getValue(),
                                    "RCRTCVideoView or MediaStreamTrack is Null"});
                            return;
                        }

                        videoView.setIsLocal(false);
                        // Initializes the view with the engine's shared EGL context. The first
                        // rendered frame and any EGL failure are reported to the engine with this
                        // stream's user id and tag.
                        videoView.init(RTCEngine.getInstance().getEglBaseContext(), new RendererCommon.RendererEvents() {
                            @Override
                            public void onFirstFrameRendered() {
                                RTCEngine.getInstance().reportFirstFrame(getUserId(), getTag());
                            }

                            @Override
                            public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
                            }

                            @Override
                            public void onCreateEglFailed(Exception e) {
                                RTCEngine.getInstance().reportRenderError(getUserId(), getTag(), e);
                            }
                        });
                        // A failure while adding the sink is reported as UnknownError and does not
                        // propagate.
                        try {
                            ((VideoTrack) track).addSink(videoView);
                            ReportUtil.appRes(ReportUtil.TAG.SETREMOTERENDERVIEW, "trackId|viewIdentity",
                                    track.id(), videoView.hashCode());
                        } catch (Exception e) {
                            ReportUtil.appError(ReportUtil.TAG.SETREMOTERENDERVIEW, "code|desc",
                                    new Object[]{RTCErrorCode.UnknownError.getValue(), e.getMessage()});
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }
}
