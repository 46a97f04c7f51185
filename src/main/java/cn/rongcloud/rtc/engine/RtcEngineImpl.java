/*
 * Each request builds complete target lists: every stream that will stay published, every stream
 * that will stay subscribed, and the streams being added or removed. It hands these to the
 * PubSubManager. Only after that call succeeds, with the result re-posted to the engine, are the
 * local user's streams, the subscribed list and the tiny flag changed, so a failed request leaves
 * local state as it was. The left flag is set once by leaveRoom. After that, message handling,
 * late track callbacks and queued follow-ups do nothing. Remote resource changes reach the
 * StateMachine, which puts request 6 (a refresh) or request 5 (an unsubscribe) on the
 * RequestQueue.
 */
package cn.rongcloud.rtc.engine;

import android.os.Handler;
import android.util.Pair;

import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCStatusReportListener;
import cn.rongcloud.rtc.api.report.RTCStatusReportManager;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCLiveInfo;
import cn.rongcloud.rtc.api.stream.RCRTCOutputStream;
import cn.rongcloud.rtc.base.DataResult;
import cn.rongcloud.rtc.base.RCRTCResourceState;
import cn.rongcloud.rtc.base.RCRTCStream;
import cn.rongcloud.rtc.base.RCRTCStreamType;
import cn.rongcloud.rtc.base.RCRTCSubscribeState;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.connection.ConnectionListener;
import cn.rongcloud.rtc.connection.PubSubManager;
import cn.rongcloud.rtc.connection.RTCConnectionHolder;
import cn.rongcloud.rtc.connection.RTCStream;
import cn.rongcloud.rtc.connection.StreamStore;
import cn.rongcloud.rtc.connection.task.ResultTask;
import cn.rongcloud.rtc.core.IceCandidate;
import cn.rongcloud.rtc.core.MediaStream;
import cn.rongcloud.rtc.core.MediaStreamTrack;
import cn.rongcloud.rtc.core.RtpReceiver;
import cn.rongcloud.rtc.engine.queue.RequestQueue;
import cn.rongcloud.rtc.engine.resource.RemoteResourceHandler;
import cn.rongcloud.rtc.impl.LocalUserImpl;
import cn.rongcloud.rtc.impl.RoomImpl;
import cn.rongcloud.rtc.impl.config.AudioOutputConfig;
import cn.rongcloud.rtc.live.BaseOutputStream;
import cn.rongcloud.rtc.live.BaseOutputStream2;
import cn.rongcloud.rtc.live.BaseStream;
import cn.rongcloud.rtc.live.InputStreamImpl;
import cn.rongcloud.rtc.live.RemoteVideoStream;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;
import cn.rongcloud.rtc.resource.ResourceCoordinator;
import cn.rongcloud.rtc.service.RTCSignalManager;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.ResourceTools;

import io.rong.imlib.IMLibRTCClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.RTCStatusDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The joined room's engine: publish, unpublish and subscribe over one connection, the room's
 * remote resources, the tracks that arrive for subscribed streams and leaving. All methods run on
 * the engine thread; results come back to it from the connection's task queue.
 */
public class RtcEngineImpl implements ConnectionListener {
    private static final String TAG = "RtcEngineImpl";
    /**
     * Passed to the PubSubManager constructor as a count of ten; what it bounds is decided inside
     * that class.
     */
    private static final int MAX_PUBLISH_COUNT = 10;
    private final RTCEngine engine;
    private final RoomImpl room;
    private final LocalUserImpl localUser;
    private final RTCConnectionHolder connection;
    private final PubSubManager pubSub;
    private final RemoteResourceHandler resourceHandler;
    private final RTCStatusReportManager reportManager;
    private final RequestQueue queue;
    private final StateMachine stateMachine = new StateMachine();
    /**
     * The remote streams currently subscribed. This class only ever replaces the whole list, after
     * a negotiation succeeds on the engine thread, so requests can build their own copies without
     * disturbing it.
     */
    private List<InputStreamImpl> subscribed = new ArrayList<>();
    /**
     * True once a publish that included the default video stream also published the engine's tiny
     * stream. Cleared when that default video stream is unpublished or the room is left.
     */
    private boolean tinyPublished;
    /**
     * Set once by leaveRoom and never reset. It guards message handling, follow-up requests and
     * late track callbacks.
     */
    private boolean left;

    /** Runs the follow-ups that remote resource changes need: 4 refreshes the subscriptions, 5 unsubscribes. */
    public class StateMachine {
        /**
         * Only state 4 acts here; it schedules a refresh, which itself does nothing after leaving.
         */
        public void sendMessage(int what, Object streams, Object data) {
            if (what == 4) {
                refreshSubscriptions();
            }
        }

        /**
         * Only state 5 acts, and only before leaving: it queues request 5 with the given streams,
         * the dispatch flag and the callback.
         */
        public void sendMessage(int what, List<? extends RCRTCStream> streams, boolean dispatch, IRCRTCResultCallback callback) {
            if (what == 5 && !left) {
                queue.publishWithFlag(5, streams, dispatch, callback);
            }
        }
    }

    /**
     * The connection is created first because the report manager and the PubSubManager both wrap
     * it. This object is the connection's listener, so ICE and track events arrive here.
     */
    RtcEngineImpl(RTCEngine engine, RoomImpl room, StreamStore store, AudioOutputConfig config, boolean answerMode,
                  IRCRTCStatusReportListener statusListener, Handler handler) {
        this.engine = engine;
        this.room = room;
        // The room's local user must be a LocalUserImpl; any other type fails here with a
        // ClassCastException.
        this.localUser = (LocalUserImpl) room.getLocalUser();
        this.connection = new RTCConnectionHolder(store, config, this);
        connection.setAnswerMode(answerMode);
        this.reportManager = new RTCStatusReportManager(connection, statusListener, handler);
        this.pubSub = new PubSubManager(connection, room.getRoomId(), store, MAX_PUBLISH_COUNT, reportManager) {
        };
        this.resourceHandler = new RemoteResourceHandler(this, room);
        this.queue = new RequestQueue(this);
    }

    public RoomImpl getRoom() {
        return room;
    }

    public RequestQueue getQueue() {
        return queue;
    }

    public StateMachine getStateMachine() {
        return stateMachine;
    }

    void setStatusReportListener(IRCRTCStatusReportListener listener) {
        reportManager.setListener(listener);
    }

    /**
     * Messages that arrive after leaving are dropped rather than applied to a room that is being
     * destroyed.
     */
    void onRtcMessage(Message message) {
        if (!left) {
            resourceHandler.onRtcMessage(message);
        }
    }

    // ---- requests run by the queue ----

    public void publishStreams(List<RCRTCStream> streams, IRCRTCResultDataCallback callback) {
        // Every given stream must be both a BaseOutputStream and an RTCStream. Each one is
        // prepared and counted as newly added.
        List<RTCStream> added = new ArrayList<>();
        for (RCRTCStream stream : streams) {
            ((BaseOutputStream) stream).prepare();
            added.add((RTCStream) stream);
        }
        // The tiny stream is added only when it exists and the default video stream is in this
        // request. For example, publishing [audio, defaultVideo] hands three added streams to the
        // PubSubManager.
        boolean tiny = engine.getTinyStream() != null && streams.contains(engine.getDefaultVideoStream());
        if (tiny) {
            engine.getTinyStream().prepare();
            added.add(engine.getTinyStream());
        }
        // all is the published set after this request: the streams already published plus the new
        // ones, with duplicates skipped. The PubSubManager receives this whole state together with
        // the additions.
        List<RTCStream> all = published();
        for (RCRTCStream stream : streams) {
            if (!all.contains(stream)) {
                all.add((RTCStream) stream);
            }
        }
        // The current subscribed list is passed unchanged, so the negotiation keeps the existing
        // subscriptions.
        pubSub.publishStreams(room.getRoomId(), localUser.getUserId(), room.getRoomType(), all, added, subscribed,
                new IRCRTCResultDataCallback<Pair<List<MediaResourceInfo>, RCRTCLiveInfo>>() {
                    @Override
                    public void onSuccess(Pair<List<MediaResourceInfo>, RCRTCLiveInfo> result) {
                        // The result arrives from the connection's task queue. Posting it back
                        // keeps the localUser updates, the tiny flag and the app callback on the
                        // engine thread.
                        engine.post(() -> {
                            List<RCRTCOutputStream> outputs = new ArrayList<>();
                            for (RCRTCStream stream : streams) {
                                outputs.add((RCRTCOutputStream) stream);
                                // Configured video streams start accepting written frames only
                                // once their publish has succeeded.
                                if (stream instanceof BaseOutputStream2) {
                                    ((BaseOutputStream2) stream).start();
                                }
                            }
                            localUser.addStreams(outputs);
                            // result.first holds the resource infos recorded for the local user;
                            // result.second, the live info, is what the caller receives.
                            localUser.updateMediaInfo(result.first);
                            // Uses |= so that a later publish without the default video never
                            // clears an earlier tiny publish.
                            tinyPublished |= tiny;
                            callback.onSuccess(result.second);
                        });
                    }

                    @Override
                    public void onFailed(RTCErrorCode errorCode) {
                        // On failure nothing local changes; only the error is passed on, on the
                        // engine thread.
                        engine.post(() -> callback.onFailed(errorCode));
                    }
                });
    }

    public void publishDefaultStreams(IRCRTCResultDataCallback callback) {
        publishStreams(defaultStreams(), callback);
    }

    public void unpublishStreams(List<RCRTCStream> streams, IRCRTCResultDataCallback callback) {
        // removed holds the given streams cast to RTCStream. The tiny stream is added only if it
        // was published and the default video stream is being removed in this request.
        List<RTCStream> removed = rtcStreams(streams);
        boolean tiny = tinyPublished && streams.contains(engine.getDefaultVideoStream());
        if (tiny) {
            removed.add(engine.getTinyStream());
        }
        // remaining is what stays published. For example, published [audio, video] minus removed
        // [video] leaves [audio].
        List<RTCStream> remaining = published();
        remaining.removeAll(removed);
        pubSub.syncUnpublishedStreams(room.getRoomId(), localUser.getUserId(), room.getRoomType(), remaining,
                subscribed, removed, new IRCRTCResultDataCallback<List<MediaResourceInfo>>() {
                    @Override
                    public void onSuccess(List<MediaResourceInfo> infos) {
                        engine.post(() -> {
                            // Each unpublished stream leaves the local user and loses its uri. A
                            // configured video stream also stops accepting written frames.
                            for (RCRTCStream stream : streams) {
                                localUser.removeStream((RCRTCOutputStream) stream);
                                ((BaseOutputStream) stream).clearUri();
                                if (stream instanceof BaseOutputStream2) {
                                    ((BaseOutputStream2) stream).stop();
                                }
                            }
                            // Uses &= !tiny, so the flag is cleared only when this request took
                            // the tiny stream down.
                            tinyPublished &= !tiny;
                            callback.onSuccess(infos);
                        });
                    }

                    @Override
                    public void onFailed(RTCErrorCode errorCode) {
                        engine.post(() -> callback.onFailed(errorCode));
                    }
                });
    }

    public void unpublishDefaultStreams(IRCRTCResultDataCallback callback) {
        unpublishStreams(defaultStreams(), callback);
    }

    public void subscribeStreams(List<RCRTCStream> streams, IRCRTCResultDataCallback callback) {
        // A fresh copy keeps subscribed unchanged if the negotiation fails. Streams that are
        // already subscribed are not added twice.
        List<InputStreamImpl> target = new ArrayList<>(subscribed);
        for (RCRTCStream stream : streams) {
            if (!target.contains(stream)) {
                target.add((InputStreamImpl) stream);
            }
        }
        // Once the negotiation succeeds, only the newly requested streams are marked SUBSCRIBED.
        negotiate(target, streams, RCRTCSubscribeState.SUBSCRIBED, callback);
    }

    public void unsubscribeStreams(List<RCRTCStream> streams, IRCRTCResultDataCallback callback) {
        // target is the current subscriptions minus the given streams. It replaces subscribed only
        // after the server call succeeds.
        List<InputStreamImpl> target = new ArrayList<>(subscribed);
        target.removeAll(streams);
        pubSub.syncUnsubscribe(room.getRoomId(), localUser.getUserId(), room.getRoomType(), published(), target,
                rtcStreams(streams), new IRCRTCResultCallback() {
                    @Override
                    public void onSuccess() {
                        engine.post(() -> {
                            subscribed = target;
                            callback.onSuccess(null);
                        });
                    }

                    @Override
                    public void onFailed(RTCErrorCode errorCode) {
                        engine.post(() -> callback.onFailed(errorCode));
                    }
                });
    }

    /** Asks again for the subscribed streams, the given video streams in the small (tiny) or normal layer. */
    public void updateSubscription(boolean tiny, List<RCRTCStream> streams, IRCRTCResultDataCallback callback) {
        // Only remote video streams carry a layer; other stream types in the list are skipped.
        for (RCRTCStream stream : streams) {
            if (stream instanceof RemoteVideoStream) {
                ((RemoteVideoStream) stream).setStreamType(tiny ? RCRTCStreamType.TINY : RCRTCStreamType.NORMAL);
            }
        }
        // Renegotiates the same subscription set with an empty changed list, so the null state is
        // never applied to any stream and only the layer choice differs.
        negotiate(new ArrayList<>(subscribed), Collections.<RCRTCStream>emptyList(), null, callback);
    }

    // ---- room events ----

    public void onRemoteUserLeft(RCRTCRemoteUser user) {
        // Queues the same refresh that state 4 triggers; this does nothing once the room has been
        // left.
        refreshSubscriptions();
    }

    /** The room was lost (its pings failed): the app hears it left, then the room is left. */
    void onRoomLost() {
        // The room listener hears the loss first, with the not-in-room code; leaveRoom then runs
        // without a callback.
        room.getRoomListener().onLeaveRoom(RTCErrorCode.RongRTCCodeNotInRoom.getValue());
        leaveRoom(null);
    }

    public void leaveRoom(IRCRTCResultCallback callback) {
        // A second call returns at once and never invokes its callback; this includes a call made
        // through onRoomLost after an earlier leave.
        if (left) {
            return;
        }
        left = true;
        // Pending queued requests are cancelled before the room is quit and the report manager,
        // pinging and PubSubManager are shut down.
        queue.cancelAll();
        IMLibRTCClient.getInstance().quitRTCRoom(room.getRoomId(), null);
        reportManager.stop();
        room.getMediaEngine().stopPing();
        pubSub.release();
        ResourceCoordinator.instance.clear();
        localUser.releaseStreams();
        tinyPublished = false;
        // The engine is told about the leave here, before the room is destroyed.
        engine.onRoomLeft(this);
        // the room's events already on their way to the app thread are delivered before it goes
        engine.onAppThread(() -> engine.post(() -> {
            // room.destroy runs on the engine thread only after the round trip through the app
            // thread. The callback, if one was given, follows it.
            room.destroy();
            if (callback != null) {
                callback.onSuccess();
            }
        }));
    }

    /** Tells the room that a published stream was muted or unmuted (closed or opened). */
    void announceState(BaseStream stream, RCRTCResourceState state) {
        // The state is stored on every stream, but the server is told only when the stream is
        // currently published.
        stream.setResourceState(state);
        if (!ResourceCoordinator.instance.isPublished(stream)) {
            return;
        }
        // all describes every published stream and becomes the total content entry. changed
        // describes only this stream and is sent as the modify entry.
        List<MediaResourceInfo> all = new ArrayList<>();
        for (RTCStream s : published()) {
            all.add(new MediaResourceInfo(s));
        }
        List<MediaResourceInfo> changed = Collections.singletonList(new MediaResourceInfo(stream));
        // Runs as a task on the PubSubManager rather than as a direct call, and is given no result
        // callback.
        pubSub.enqueue(new ResultTask(null) {
            @Override
            protected DataResult process() {
                return RTCSignalManager.getInstance().setUserResource(room.getRoomId(),
                        new RTCStatusDate[] {ResourceTools.getStatusDate("uris", ResourceTools.getURIS(all, false, ""))},
                        "RCRTC:TotalContentResources",
                        new RTCStatusDate[] {ResourceTools.getStatusDate("RCRTC:ModifyResource", ResourceTools.getURIS(changed, true, ""))});
            }
        });
    }

    // ---- connection events (any thread) ----

    @Override
    public void onIceConnected() {
        // ICE events can come on any thread; status reporting is started on the engine thread once
        // ICE connects.
        engine.post(reportManager::start);
    }

    @Override
    public void onIceFailed() {
        // An ICE failure is passed to the engine as an engine-level error carrying the ICE failure
        // code.
        engine.onEngineError(RTCErrorCode.RongRTCCodeIceConnectionFailed);
    }

    @Override
    public void onIceCandidate(IceCandidate candidate) {
        FinLog.d(TAG, "local candidate " + candidate.sdp);
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] candidates) {
    }

    /** A subscribed track arrived: it goes to the remote streams of its stream id and kind. */
    @Override
    public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        // The track and the stream id are read on the calling thread. Only the first media
        // stream's id is used for matching.
        MediaStreamTrack track = receiver.track();
        String streamId = mediaStreams[0].getId();
        engine.post(() -> {
            // Tracks that arrive after leaving are ignored.
            if (left) {
                return;
            }
            for (RCRTCRemoteUser user : room.getRemoteUsers()) {
                for (RCRTCInputStream stream : user.getStreams()) {
                    // A remote stream matches when its id is equal and its media type name equals
                    // the track kind ignoring case, for example AUDIO with "audio". So an audio
                    // stream and a video stream that share an id each get their own track.
                    if (stream.getStreamId().equals(streamId) && stream.getMediaType().name().equalsIgnoreCase(track.kind())) {
                        stream.setTrack(track);
                        if (stream instanceof RemoteVideoStream) {
                            // Only video tracks are announced to the room listener, by user id and
                            // tag.
                            room.getRoomListener().onVideoTrackAdd(user.getUserId(), stream.getTag());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onRemoveStream(MediaStream stream) {
        FinLog.d(TAG, "remote stream removed " + stream.getId());
    }

    @Override
    public void onError(String message) {
        FinLog.e(TAG, message);
    }

    // ---- helpers ----

    private void refreshSubscriptions() {
        // Queues request 6 with no streams, FALSE as its data and no callback.
        if (!left) {
            queue.publishWithData(6, Collections.<RCRTCStream>emptyList(), Boolean.FALSE, null);
        }
    }

    /** Negotiates the target subscriptions (dropping streams no longer in the room); the given streams get the state. */
    private void negotiate(List<InputStreamImpl> target, List<RCRTCStream> changed, RCRTCSubscribeState state,
                           IRCRTCResultDataCallback callback) {
        // Collects the streams of every remote user now in the room. The target keeps only these,
        // so a departed user's stream is dropped from the new subscription set.
        List<RCRTCInputStream> inRoom = new ArrayList<>();
        for (RCRTCRemoteUser user : room.getRemoteUsers()) {
            inRoom.addAll(user.getStreams());
        }
        target.retainAll(inRoom);
        // The current published set is passed along so the negotiation keeps publishing it.
        pubSub.subscribeResources(room.getRoomId(), localUser.getUserId(), room.getRoomType(), published(), target,
                new IRCRTCResultCallback() {
                    @Override
                    public void onSuccess() {
                        engine.post(() -> {
                            // On success the narrowed target becomes the subscription list, and
                            // only then are the changed streams given the new state.
                            subscribed = target;
                            for (RCRTCStream stream : changed) {
                                ((InputStreamImpl) stream).setSubscribeState(state);
                            }
                            callback.onSuccess(null);
                        });
                    }

                    @Override
                    public void onFailed(RTCErrorCode errorCode) {
                        engine.post(() -> callback.onFailed(errorCode));
                    }
                });
    }

    /**
     * Returns a new list on each call, so callers can add or remove entries without touching
     * localUser. Every local stream must be an RTCStream.
     */
    private List<RTCStream> published() {
        List<RTCStream> list = new ArrayList<>();
        for (RCRTCOutputStream stream : localUser.getStreams()) {
            list.add((RTCStream) stream);
        }
        return list;
    }

    /**
     * Returns the local user's default audio stream first, then its default video stream.
     */
    private List<RCRTCStream> defaultStreams() {
        List<RCRTCStream> list = new ArrayList<>();
        list.add(localUser.getDefaultAudioStream());
        list.add(localUser.getDefaultVideoStream());
        return list;
    }

    private static List<RTCStream> rtcStreams(List<RCRTCStream> streams) {
        List<RTCStream> list = new ArrayList<>();
        for (RCRTCStream stream : streams) {
            // Each stream must be an RTCStream, or the cast throws.
            list.add((RTCStream) stream);
        }
        return list;
    }
}
