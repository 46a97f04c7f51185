/*
 * Singleton that owns one HandlerThread; join state, the live subscription and the tiny layer
 * change only in tasks posted to it through post. init builds the thread, registers the signalling
 * message types, and creates the audio device module, the connection factory, the stream store and
 * the default microphone and camera streams. unInit tears them down on that same thread and waits
 * for it. A join goes from joinRoom through the IM join and host resolution in onJoined to an
 * RtcEngineImpl kept in impl, and then to finishJoin, which runs any leave asked for in the
 * meantime. Publish, subscribe and layer switches become typed requests on impl's queue, while
 * attributes and messages go straight to the IM client with the room id.
 */
package cn.rongcloud.rtc.engine;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.callback.IRCRTCEngineEventListener;
import cn.rongcloud.rtc.api.callback.IRCRTCFailedCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCStatusReportListener;
import cn.rongcloud.rtc.api.callback.RCRTCLiveCallback;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCFileVideoOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCLiveInfo;
import cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCOutputStream;
import cn.rongcloud.rtc.audio.AudioConfigurator;
import cn.rongcloud.rtc.audio.RoomPingManager;
import cn.rongcloud.rtc.base.RCAttributeType;
import cn.rongcloud.rtc.base.RCRTCAVStreamType;
import cn.rongcloud.rtc.base.RCRTCResourceState;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.camera.CameraManager;
import cn.rongcloud.rtc.config.stream.AudioStreamConfig;
import cn.rongcloud.rtc.connection.ConnectionListener;
import cn.rongcloud.rtc.connection.PubSubManager;
import cn.rongcloud.rtc.connection.RTCConnectionHolder;
import cn.rongcloud.rtc.connection.RTCStream;
import cn.rongcloud.rtc.connection.StreamStore;
import cn.rongcloud.rtc.core.AudioTrack;
import cn.rongcloud.rtc.core.EglBase;
import cn.rongcloud.rtc.core.IceCandidate;
import cn.rongcloud.rtc.core.MediaStream;
import cn.rongcloud.rtc.core.PeerConnectionFactory;
import cn.rongcloud.rtc.core.RtpReceiver;
import cn.rongcloud.rtc.core.VideoSource;
import cn.rongcloud.rtc.core.VideoTrack;
import cn.rongcloud.rtc.core.audio.AudioEffectManager;
import cn.rongcloud.rtc.host.HostSolver;
import cn.rongcloud.rtc.impl.HandlerEngineListener;
import cn.rongcloud.rtc.impl.LocalUserImpl;
import cn.rongcloud.rtc.impl.RemoteUserImpl;
import cn.rongcloud.rtc.impl.RoomImpl;
import cn.rongcloud.rtc.impl.StatusReportProxy;
import cn.rongcloud.rtc.impl.config.AudioOutputConfig;
import cn.rongcloud.rtc.live.AudioInputStream;
import cn.rongcloud.rtc.live.BaseStream;
import cn.rongcloud.rtc.live.CameraOutputStreamImpl;
import cn.rongcloud.rtc.live.FileOutputStreamImpl;
import cn.rongcloud.rtc.live.InputStreamImpl;
import cn.rongcloud.rtc.live.MicAudioOutputStream;
import cn.rongcloud.rtc.live.RemoteVideoStream;
import cn.rongcloud.rtc.live.TinyVideoStream;
import cn.rongcloud.rtc.live2.LiveSubscribeManager;
import cn.rongcloud.rtc.proxy.message.KickMessage;
import cn.rongcloud.rtc.proxy.message.ModifyResourceMessage;
import cn.rongcloud.rtc.proxy.message.PublishResourceMessage;
import cn.rongcloud.rtc.proxy.message.RoomUserStateMessage;
import cn.rongcloud.rtc.proxy.message.TotalContentResources;
import cn.rongcloud.rtc.proxy.message.UnPublishResourceMessage;
import cn.rongcloud.rtc.service.RTCSignalManager;
import cn.rongcloud.rtc.utils.FinLog;

import io.rong.calllib.RongCallClient;
import io.rong.imlib.IMLibRTCClient;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The engine: one thread on which all room state changes and requests run, the default
 * microphone and camera streams, and the joined room (an RtcEngineImpl) or a watched live stream.
 */
public class RTCEngine extends RCRTCEngine {
    private static final String TAG = "RTCEngine";
    /**
     * Created eagerly, but nothing works until init: handler stays null, so post drops every task.
     */
    private static final RTCEngine INSTANCE = new RTCEngine();

    /** Users whose streams carry no tag (clients of the older protocol). */
    public final Map<String, String> legacyUsers = new ConcurrentHashMap<>();
    /**
     * Main-looper handler passed to the listener wrappers and to each room, and used by
     * onAppThread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final EglBase eglBase = EglBase.create();
    /**
     * thread and handler are set in init and cleared in unInit under the engine's lock; a null
     * handler means the engine is not initialised.
     */
    private HandlerThread thread;
    private Handler handler;
    private Context context;
    private AudioOutputConfig config;
    private PeerConnectionFactory factory;
    private StreamStore streamStore;
    private AudioConfigurator audioConfigurator;
    private MicAudioOutputStream defaultAudio;
    private CameraOutputStreamImpl defaultVideo;
    private TinyVideoStream tinyStream;
    /**
     * Volatile because it is read from any thread (getRoom, the attribute and message calls) while
     * it is set from the host-resolution callback and cleared by onRoomLeft.
     */
    private volatile RtcEngineImpl impl;
    /**
     * joining, leaveAfterJoin and leaveCallback are only touched in tasks on the engine thread;
     * together they let a leave asked for during a join wait until the join ends.
     */
    private boolean joining;
    private boolean leaveAfterJoin;
    private IRCRTCResultCallback leaveCallback;
    private PubSubManager livePubSub;
    private HandlerEngineListener eventListener;
    private IRCRTCStatusReportListener statusListener;

    private RTCEngine() {
    }

    public static RTCEngine getInstance() {
        return INSTANCE;
    }

    public static RTCEngine getEngine() {
        return INSTANCE;
    }

    // ---- public API ----

    @Override
    public synchronized void init(Context context, AudioOutputConfig config) {
        // A second init does nothing while the thread exists; only unInit clears the thread, so
        // init after unInit builds everything again.
        if (thread != null) {
            return;
        }
        this.context = context.getApplicationContext();
        this.config = config != null ? config : new AudioOutputConfig();
        thread = new HandlerThread("RCRTCEngine");
        thread.start();
        handler = new Handler(thread.getLooper());
        IMLibRTCClient client = IMLibRTCClient.getInstance();
        client.registerMessageType(PublishResourceMessage.class);
        client.registerMessageType(UnPublishResourceMessage.class);
        client.registerMessageType(ModifyResourceMessage.class);
        client.registerMessageType(TotalContentResources.class);
        client.registerMessageType(RoomUserStateMessage.class);
        client.registerMessageType(KickMessage.class);
        // Room messages are moved onto the engine thread and delivered only when their target id
        // equals the joined room's id; with no room they are dropped.
        client.setRTCMessageListener(message -> post(() -> {
            RtcEngineImpl current = impl;
            if (current != null && message.getTargetId().equals(current.getRoom().getRoomId())) {
                current.onRtcMessage(message);
            }
        }));
        // The configurator supplies the audio device module that the factory needs, so it is
        // created first, and the store wraps that factory.
        audioConfigurator = new AudioConfigurator(this.context, this.config, new AudioStreamConfig());
        factory = new PeerConnectionFactory(audioConfigurator.getAudioDeviceModule());
        streamStore = new StreamStore(factory);
        // every stream has its own id (the tiny layer shares the camera's)
        String streamId = BaseStream.formatKey(client.getCurrentUserId(), "RongCloudRTC");
        // The ids come from the user signed in to the IM client at init time and stay fixed until
        // the next init.
        defaultAudio = new MicAudioOutputStream(streamId + "_audio", audioConfigurator, new AudioEffectManager());
        defaultVideo = new CameraOutputStreamImpl(streamId + "_video", new CameraManager());
        // The call client's video settings are applied to the camera stream before both streams
        // prepare.
        RongCallClient.getInstance().applyVideoConfig(defaultVideo);
        defaultAudio.prepare();
        defaultVideo.prepare();
    }

    @Override
    public void unInit() {
        HandlerThread old;
        // Reads the thread under the lock and returns when the engine is not initialised; the lock
        // is not held while the teardown task runs.
        synchronized (this) {
            old = thread;
            if (old == null) {
                return;
            }
        }
        // Teardown runs on the engine thread and this call waits at most five seconds for it. The
        // room is left with no callback, and the live, tiny and default streams are released.
        runAndWait(() -> {
            joining = false;
            leaveAfterJoin = false;
            leaveCallback = null;
            if (impl != null) {
                impl.leaveRoom(null);
            }
            if (livePubSub != null) {
                livePubSub.release();
                livePubSub = null;
                LiveSubscribeManager.getInstance().release();
            }
            if (tinyStream != null) {
                tinyStream.release();
                tinyStream = null;
            }
            defaultAudio.release();
            defaultVideo.release();
        });
        IMLibRTCClient.getInstance().setRTCMessageListener(null);
        synchronized (this) {
            // Once handler is null, post drops new tasks; quitSafely still lets the messages
            // already due finish before the looper stops.
            thread = null;
            handler = null;
            legacyUsers.clear();
        }
        old.quitSafely();
    }

    @Override
    public void joinRoom(String roomId, RCRTCRoomType roomType, IRCRTCResultDataCallback<RCRTCRoom> callback) {
        post(() -> {
            // Rejects a second join with ILLEGALSTATE, both while one is in flight and while a
            // room is held.
            if (impl != null || joining) {
                callbackFailed(RTCErrorCode.ILLEGALSTATE, callback);
                return;
            }
            joining = true;
            IMLibRTCClient.getInstance().joinRTCRoom(roomId, roomType.getValue(),
                    new RongIMClient.ResultCallback<IMLibRTCClient.RoomInfo>() {
                        @Override
                        public void onSuccess(IMLibRTCClient.RoomInfo info) {
                            // Success continues in onJoined, which resolves the media hosts before
                            // the room exists; joining stays true until finishJoin runs.
                            onJoined(roomId, roomType, info, callback);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            FinLog.e(TAG, "join failed: " + errorCode);
                            // finishJoin is posted back to the engine thread, while the failure
                            // callback runs on the thread the IM client calls back on.
                            post(RTCEngine.this::finishJoin);
                            callbackFailed(RTCErrorCode.RongRTCCodeJoinRoomFailed, callback);
                        }
                    });
        });
    }

    @Override
    public void leaveRoom(IRCRTCResultCallback callback) {
        post(() -> {
            // A leave during a join is parked and later replayed by finishJoin. A second such
            // leave replaces the stored callback, and the first callback is never called.
            if (impl == null && joining) {
                leaveAfterJoin = true;
                leaveCallback = callback;
            } else if (impl == null) {
                callbackFailed(RTCErrorCode.RongRTCCodeNotInRoom, callback);
            } else {
                impl.leaveRoom(callback);
            }
        });
    }

    @Override
    public RCRTCRoom getRoom() {
        // Reads impl once, so a concurrent leave cannot null it between the check and the call.
        RtcEngineImpl current = impl;
        return current == null ? null : current.getRoom();
    }

    @Override
    public void registerEventListener(IRCRTCEngineEventListener listener) {
        // The wrapper is built with the main-thread handler; passing null removes the listener.
        eventListener = listener == null ? null : new HandlerEngineListener(mainHandler, listener);
    }

    @Override
    public void registerStatusReportListener(IRCRTCStatusReportListener listener) {
        statusListener = listener == null ? null : new StatusReportProxy(mainHandler, listener);
        // The new listener also goes to a room that is already joined; later rooms get it in
        // onJoined.
        RtcEngineImpl current = impl;
        if (current != null) {
            current.setStatusReportListener(statusListener);
        }
    }

    @Override
    public void subscribeLiveStream(String liveUrl, RCRTCAVStreamType type, RCRTCLiveCallback callback) {
        post(() -> {
            // Only one live subscription is kept: the old one is released before the new
            // connection is made, and the live url doubles as the subscribe manager's room id.
            if (livePubSub != null) {
                livePubSub.release();
            }
            LiveSubscribeManager.getInstance().setRoomId(liveUrl);
            RTCConnectionHolder connection = new RTCConnectionHolder(streamStore, config, new LiveListener(liveUrl, callback));
            livePubSub = new PubSubManager(connection, liveUrl, streamStore, 0, null) {
            };
            livePubSub.subscribeLive(liveUrl, type, new IRCRTCResultCallback() {
                @Override
                public void onSuccess() {
                    // Both results of the live subscription are delivered on the engine thread,
                    // not on the thread that reported them.
                    post(callback::onSuccess);
                }

                @Override
                public void onFailed(RTCErrorCode errorCode) {
                    postFailed(errorCode, callback);
                }
            });
        });
    }

    @Override
    public RCRTCFileVideoOutputStream createFileVideoOutputStream(String path, boolean replace, boolean playback, String tag) {
        // The stream key joins the current user's id with the tag. The file stream is built and
        // prepared on the caller's thread, not the engine's.
        FileOutputStreamImpl stream = new FileOutputStreamImpl(context, path, replace, playback, tag,
                BaseStream.formatKey(IMLibRTCClient.getInstance().getCurrentUserId(), tag), config, defaultAudio);
        stream.prepare();
        return stream;
    }

    @Override
    public RCRTCMicOutputStream getDefaultAudioStream() {
        return defaultAudio;
    }

    @Override
    public RCRTCCameraOutputStream getDefaultVideoStream() {
        return defaultVideo;
    }

    // ---- used by the SDK's classes ----

    public void checkThread() {
        // Copies handler to a local because it can become null during unInit; before init or after
        // unInit this always throws.
        Handler h = handler;
        if (h == null || Looper.myLooper() != h.getLooper()) {
            throw new IllegalStateException("must run on the RTC engine thread");
        }
    }

    public void post(Runnable runnable) {
        // A task posted while the engine is not initialised is logged and lost, so any callback
        // inside it is never called.
        Handler h = handler;
        if (h != null) {
            h.post(runnable);
        } else {
            FinLog.e(TAG, "engine not initialised, dropped a task");
        }
    }

    /**
     * The post helpers call the callback later on the engine thread and do not test it for null.
     * callbackSuccess and callbackFailed call at once on the current thread and skip a null
     * callback.
     */
    public void postSuccess(Object data, IRCRTCResultDataCallback callback) {
        post(() -> callback.onSuccess(data));
    }

    public void postSuccess(IRCRTCResultCallback callback) {
        post(callback::onSuccess);
    }

    public void postFailed(RTCErrorCode errorCode, IRCRTCFailedCallback callback) {
        post(() -> callback.onFailed(errorCode));
    }

    public void callbackSuccess(Boolean value, IRCRTCResultDataCallback<Boolean> callback) {
        if (callback != null) {
            callback.onSuccess(value);
        }
    }

    public void callbackFailed(RTCErrorCode errorCode, IRCRTCFailedCallback callback) {
        if (callback != null) {
            callback.onFailed(errorCode);
        }
    }

    public void publishStreams(List<? extends RCRTCOutputStream> streams, IRCRTCResultCallback callback) {
        // Request types used here are 1 publish (plain and live), 2 unpublish, 3 subscribe, 5
        // unsubscribe and 6 layer switch. Each request is checked against impl on the engine
        // thread.
        request(1, streams, null, callback);
    }

    public void publishLiveStreams(List<? extends RCRTCOutputStream> streams, IRCRTCResultDataCallback<RCRTCLiveInfo> callback) {
        request(1, streams, null, callback);
    }

    public void unpublishStreams(List<? extends RCRTCOutputStream> streams, IRCRTCResultCallback callback) {
        request(2, streams, null, callback);
    }

    public void subscribeStreams(List<? extends RCRTCInputStream> streams, IRCRTCResultCallback callback) {
        request(3, streams, null, callback);
    }

    public void unsubscribeStreams(List<? extends RCRTCInputStream> streams, IRCRTCResultCallback callback) {
        request(5, streams, null, callback);
    }

    /** Asks for the small (tiny) or the normal layer of a remote video stream. */
    public void switchStream(boolean tiny, RCRTCInputStream stream, IRCRTCResultCallback callback) {
        if (stream == null) {
            callbackFailed(RTCErrorCode.RongRTCCodeParameterError, callback);
            return;
        }
        // The tiny flag is passed as data, so even false, being a non-null Boolean, sends the
        // request down publishWithData rather than publish.
        request(6, Collections.singletonList(stream), tiny, callback);
    }

    public void getAttributes(RCAttributeType type, List<String> keys, IRCRTCResultDataCallback<Map<String, String>> callback) {
        // Runs on the caller's thread with impl read once. The result arrives on whatever thread
        // the IM client uses, and any IM error becomes RongRTCCodeSignalError.
        RtcEngineImpl current = impl;
        if (current == null) {
            callbackFailed(RTCErrorCode.RongRTCCodeNotInRoom, callback);
            return;
        }
        IMLibRTCClient.getInstance().getRTCAttributes(current.getRoom().getRoomId(), owner(type), keys,
                new RongIMClient.ResultCallback<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> values) {
                        callback.onSuccess(values);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        callback.onFailed(RTCErrorCode.RongRTCCodeSignalError);
                    }
                });
    }

    public void setAttributeValue(RCAttributeType type, String key, String value, MessageContent message,
                                  IRCRTCResultCallback callback) {
        RtcEngineImpl current = impl;
        if (current == null) {
            callbackFailed(RTCErrorCode.RongRTCCodeNotInRoom, callback);
            return;
        }
        IMLibRTCClient.getInstance().setRTCAttribute(current.getRoom().getRoomId(), owner(type), key, value, message,
                booleanCallback(callback));
    }

    public void deleteAttributes(RCAttributeType type, List<String> keys, MessageContent message, IRCRTCResultCallback callback) {
        RtcEngineImpl current = impl;
        if (current == null) {
            callbackFailed(RTCErrorCode.RongRTCCodeNotInRoom, callback);
            return;
        }
        IMLibRTCClient.getInstance().deleteRTCAttributes(current.getRoom().getRoomId(), owner(type), keys, message,
                booleanCallback(callback));
    }

    public void sendMessage(MessageContent message, IRongCallback.ISendMessageCallback callback) {
        RtcEngineImpl current = impl;
        if (current == null) {
            if (callback != null) {
                // With no room, the send fails at once with RC_OPERATION_BLOCKED and a null
                // message.
                callback.onError(null, RongIMClient.ErrorCode.RC_OPERATION_BLOCKED);
            }
            return;
        }
        IMLibRTCClient.getInstance().sendRTCMessage(current.getRoom().getRoomId(), message, callback);
    }

    /** Drops the local media streams that no stream uses any more. */
    public void clearResources() {
        StreamStore store = streamStore;
        if (store != null) {
            store.clearResources();
        }
    }

    /** Sends (or stops sending) the camera's small layer beside it. */
    public void enableTinyStream(boolean enable) {
        post(() -> {
            // Repeating a call changes nothing: enabling twice keeps the first tiny stream, and
            // disabling with none does nothing. On disable, the camera stops feeding it as a sink
            // before it is released.
            if (enable && tinyStream == null) {
                tinyStream = new TinyVideoStream(defaultVideo.getStreamId());
                defaultVideo.setSink(tinyStream);
            } else if (!enable && tinyStream != null) {
                defaultVideo.setSink(null);
                tinyStream.release();
                tinyStream = null;
            }
        });
    }

    public EglBase.Context getEglBaseContext() {
        return eglBase.getEglBaseContext();
    }

    public void notifyMicrophoneDisabled(MicAudioOutputStream stream, boolean disabled) {
        announce(stream, disabled);
    }

    public void onCameraStateChanged(CameraOutputStreamImpl stream, boolean closed) {
        announce(stream, closed);
    }

    /** The camera's size or rate changed: a published camera renegotiates its bitrate. */
    public void onVideoConfigChanged() {
        post(() -> {
            RtcEngineImpl current = impl;
            // Only when the default camera is among the local user's streams, a type 6 request
            // with no streams and FALSE as data goes straight to impl's queue with no callback.
            if (current != null && current.getRoom().getLocalUser().containsStream(defaultVideo)) {
                current.getQueue().publishWithData(6, Collections.<RCRTCInputStream>emptyList(), Boolean.FALSE, null);
            }
        });
    }

    /** Posts a JSON body to a url (a live room's config url); request code names the report. */
    public void postRequest(int code, String url, String body, IRCRTCResultDataCallback<String> callback) {
        // The code only appears in the log; the body goes to the url through the signal manager,
        // and the callback is passed on unchanged.
        FinLog.d(TAG, "request " + code + " " + url);
        RTCSignalManager.getInstance().postAsync(url, body, callback);
    }

    public void reportFirstFrame(String userId, String tag) {
        RtcEngineImpl current = impl;
        if (current != null) {
            // Dropped when no room is joined; otherwise the room's listener hears of the first
            // frame.
            current.getRoom().getRoomListener().onFirstRemoteVideoFrame(userId, tag);
        }
    }

    public void reportRenderError(String userId, String tag, Exception e) {
        FinLog.e(TAG, "render of " + userId + "/" + tag + " failed: " + e);
        // The failure's detail only goes to the log; listeners see just UnknownError.
        onEngineError(RTCErrorCode.UnknownError);
    }

    public AudioTrack createAudioTrack(String trackId) {
        // Each call makes a new audio source with the configurator's constraints, so tracks do not
        // share a source.
        return factory.createAudioTrack(trackId, factory.createAudioSource(audioConfigurator.getConstraints()));
    }

    /** Gives a local stream its media stream in the store (streams of one id share it). */
    public void registerStream(RTCStream stream) {
        // Must follow init, since streamStore is null until then.
        streamStore.register(stream);
    }

    public VideoSource createVideoSource() {
        return factory.createVideoSource(false);
    }

    public VideoTrack createVideoTrack(String trackId, VideoSource source) {
        return factory.createVideoTrack(trackId, source);
    }

    TinyVideoStream getTinyStream() {
        return tinyStream;
    }

    void onEngineError(RTCErrorCode code) {
        // Errors are dropped when no listener is registered.
        HandlerEngineListener listener = eventListener;
        if (listener != null) {
            listener.onError(code);
        }
    }

    void onAppThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    void onRoomLeft(RtcEngineImpl left) {
        // Compares first so that a room left late cannot clear a newer room stored after it.
        if (impl == left) {
            impl = null;
        }
    }

    // ---- helpers ----

    private void onJoined(String roomId, RCRTCRoomType roomType, IMLibRTCClient.RoomInfo info,
                          IRCRTCResultDataCallback<RCRTCRoom> callback) {
        // The room is only built after the media host is resolved; an empty host list falls back
        // to the server name from the join reply.
        HostSolver.getInstance().solveHosts(info.mediaServer, new RongIMClient.ResultCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> hosts) {
                RTCSignalManager.getInstance().setMediaServer(hosts.isEmpty() ? info.mediaServer : hosts.get(0));
                String userId = IMLibRTCClient.getInstance().getCurrentUserId();
                Map<String, RCRTCRemoteUser> users = new HashMap<>();
                for (Map.Entry<String, Map<String, String>> user : info.users.entrySet()) {
                    // Each remote user is rebuilt from the uris entry of its user map.
                    users.put(user.getKey(), RemoteUserImpl.fromJson(user.getKey(), user.getValue().get("uris")));
                }
                // Room loss found by the ping is forwarded to whatever room is current at that
                // time, which may be none.
                RoomPingManager ping = new RoomPingManager(roomId, handler, lost -> {
                    RtcEngineImpl current = impl;
                    if (current != null) {
                        current.onRoomLost();
                    }
                });
                RoomImpl room = new RoomImpl(roomId, roomType, new LocalUserImpl(userId, null), users, info.sessionId,
                        info.token, ping, mainHandler);
                // impl is set before finishJoin is posted, so a leave parked during the join finds
                // the room and goes to its leaveRoom.
                impl = new RtcEngineImpl(RTCEngine.this, room, streamStore, config, info.answerMode, statusListener, handler);
                ping.startPing();
                post(RTCEngine.this::finishJoin);
                // The joiner's callback runs on the host resolver's callback thread, after
                // finishJoin has been posted but possibly before it runs.
                callback.onSuccess(room);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // When host resolution fails after the IM join succeeded, the IM room is quit
                // again before the join is reported as failed.
                IMLibRTCClient.getInstance().quitRTCRoom(roomId, null);
                post(RTCEngine.this::finishJoin);
                callbackFailed(RTCErrorCode.RongRTCCodeJoinRoomFailed, callback);
            }
        });
    }

    private void finishJoin() {
        joining = false;
        if (leaveAfterJoin) {
            leaveAfterJoin = false;
            IRCRTCResultCallback pending = leaveCallback;
            leaveCallback = null;
            // Replays the parked leave through leaveRoom, which posts again. After a successful
            // join impl is set and the room is left. After a failed one impl is null and joining
            // is false, so the caller gets RongRTCCodeNotInRoom.
            leaveRoom(pending);
        }
    }

    /**
     * Rejects with RongRTCCodeNotInRoom when no room is held at the moment the task runs, not at
     * the moment it was requested.
     */
    private void request(int type, List<?> streams, Object data, IRCRTCFailedCallback callback) {
        post(() -> {
            RtcEngineImpl current = impl;
            if (current == null) {
                callbackFailed(RTCErrorCode.RongRTCCodeNotInRoom, callback);
            } else if (data != null) {
                current.getQueue().publishWithData(type, (List) streams, data, callback);
            } else {
                current.getQueue().publish(type, (List) streams, callback);
            }
        });
    }

    private void announce(BaseStream stream, boolean disabled) {
        post(() -> {
            RtcEngineImpl current = impl;
            if (current != null) {
                // true maps to DISABLED and false to NORMAL; without a room the change is not
                // announced.
                current.announceState(stream, disabled ? RCRTCResourceState.DISABLED : RCRTCResourceState.NORMAL);
            }
        });
    }

    private String owner(RCAttributeType type) {
        // User attributes are owned by the current user id; any other type passes a null owner.
        return type == RCAttributeType.USER ? IMLibRTCClient.getInstance().getCurrentUserId() : null;
    }

    /**
     * Any IM error becomes RongRTCCodeSignalError and the IM success value is ignored; a null
     * callback is allowed.
     */
    private static RongIMClient.ResultCallback<Boolean> booleanCallback(IRCRTCResultCallback callback) {
        return new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean ok) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onFailed(RTCErrorCode.RongRTCCodeSignalError);
                }
            }
        };
    }

    private void runAndWait(Runnable runnable) {
        // Must not be called on the engine thread, because the task would queue behind the caller
        // and the wait would run its full five seconds. If the engine is not initialised, post
        // drops the task and the wait also lasts five seconds.
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        post(() -> {
            try {
                runnable.run();
            } finally {
                // The finally block counts down even when the task throws, so the waiter is not
                // held until the timeout.
                done.countDown();
            }
        });
        try {
            // On timeout the caller goes on while the task may still be running or queued.
            done.await(5, java.util.concurrent.TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it.
            Thread.currentThread().interrupt();
        }
    }

    /** An audience connection: each arriving track becomes a remote stream of the live url. */
    private class LiveListener implements ConnectionListener {
        private final String liveUrl;
        private final RCRTCLiveCallback callback;

        LiveListener(String liveUrl, RCRTCLiveCallback callback) {
            this.liveUrl = liveUrl;
            this.callback = callback;
        }

        @Override
        public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
            // The first media stream's id is passed as both the first and the third constructor
            // argument; it is read on the connection's callback thread before the hop.
            String streamId = mediaStreams[0].getId();
            post(() -> {
                // A video track gives a RemoteVideoStream and any other kind an AudioInputStream.
                // The stream is registered with the live manager before the app's callback hears
                // of it.
                InputStreamImpl stream = "video".equals(receiver.track().kind())
                        ? new RemoteVideoStream(streamId, "", streamId, liveUrl)
                        : new AudioInputStream(streamId, "", streamId, liveUrl);
                stream.setTrack(receiver.track());
                LiveSubscribeManager.getInstance().addSubStream(stream);
                if (stream instanceof RemoteVideoStream) {
                    callback.onVideoStreamReceived((RemoteVideoStream) stream);
                } else {
                    callback.onAudioStreamReceived(stream);
                }
            });
        }

        @Override
        public void onIceConnected() {
        }

        @Override
        public void onIceFailed() {
            // An ICE failure on the live connection is reported as an engine error; the other
            // events are ignored, apart from errors, which are logged.
            onEngineError(RTCErrorCode.RongRTCCodeIceConnectionFailed);
        }

        @Override
        public void onIceCandidate(IceCandidate candidate) {
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] candidates) {
        }

        @Override
        public void onRemoveStream(MediaStream stream) {
        }

        @Override
        public void onError(String message) {
            FinLog.e(TAG, message);
        }
    }
}
