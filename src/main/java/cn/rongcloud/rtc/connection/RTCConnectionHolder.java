/*
 * Owns one peer connection and runs SDP negotiation on it as blocking calls. restartIce,
 * createAnswer and setRemoteDescription each start an asynchronous WebRTC operation, park the
 * calling thread until an observer callback fills a DataResult, then return that result. Stream,
 * stats and close operations take lock and check that the connection is still open. close disposes
 * cached senders, releases the shared frame encryptor and decryptor managers and nulls the field,
 * after which operations that need the connection fail or do nothing. PeerObserver forwards ICE
 * and track events to the listener and attaches frame decryptors to incoming tracks when crypto is
 * on, while attachEncryptor does the same for outgoing senders.
 */
package cn.rongcloud.rtc.connection;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.base.DataResult;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.core.DataChannel;
import cn.rongcloud.rtc.core.IceCandidate;
import cn.rongcloud.rtc.core.Logging;
import cn.rongcloud.rtc.core.MediaConstraints;
import cn.rongcloud.rtc.core.MediaStream;
import cn.rongcloud.rtc.core.MediaStreamTrack;
import cn.rongcloud.rtc.core.PeerConnection;
import cn.rongcloud.rtc.core.RtpReceiver;
import cn.rongcloud.rtc.core.RtpSender;
import cn.rongcloud.rtc.core.RtpTransceiver;
import cn.rongcloud.rtc.core.SdpObserver;
import cn.rongcloud.rtc.core.SessionDescription;
import cn.rongcloud.rtc.core.StatsObserver;
import cn.rongcloud.rtc.crypto.FrameDecryptorManager;
import cn.rongcloud.rtc.crypto.FrameEncryptorManager;
import cn.rongcloud.rtc.impl.config.AudioOutputConfig;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.RTCSDPTools;
import cn.rongcloud.rtc.utils.ReportUtil;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

/**
 * RTC 连接持有者。
 * 主要是负责 Peer 和 SDP 协商。
 */
public class RTCConnectionHolder {
    private static final String TAG = "RTCConnectionHolder";
    /**
     * Created once in the constructor and set to null by close; methods that may race with close
     * read it into a local first, so the null check and the call see the same object.
     */
    private PeerConnection peerConnection;
    private final PeerObserver observer = new PeerObserver();
    /**
     * Used only to build the peer connection from the configuration, constraints and observer.
     */
    private StreamStore factory;
    /**
     * Becomes true when a remote description is applied successfully and is cleared by close;
     * nothing here resets it while the connection stays open.
     */
    private boolean remoteSet;
    /**
     * Whether subscriptions are offered by the media server and answered here.
     */
    private boolean answerMode;
    private AudioOutputConfig config;
    private ConnectionListener listener;
    /**
     * Guards the stream, stats and close paths against each other; the negotiation methods don't
     * take it.
     */
    private Object lock = new Object();
    /**
     * Senders cached by findSender, keyed by track id; close disposes each one and then drops the
     * map.
     */
    private Map<String, RtpSender> senders = new HashMap<>();


    /**
     * 构建 {@link RTCConnectionHolder}。
     *
     * @param factory  连接工厂。
     * @param config   音频配置。
     * @param listener 监听。
     */
    public RTCConnectionHolder(StreamStore factory, AudioOutputConfig config, ConnectionListener listener) {
        this.factory = factory;
        this.config = config;
        this.listener = listener;
        // The connection exists as soon as the constructor returns; nothing here recreates it
        // after close.
        createPeerConnection();
    }


    /**
     * 创建 {@link PeerConnection}。
     */
    private void createPeerConnection() {
        FinLog.d(TAG, "Create RongRTC connection.");

        MediaConstraints mc = new MediaConstraints();
        // No ICE servers are configured, so candidates are gathered without any STUN or TURN
        // server.
        List<PeerConnection.IceServer> servers = new ArrayList<>();
        PeerConnection.RTCConfiguration configuration = new PeerConnection.RTCConfiguration(servers);
        // TCP candidates enabled, all media bundled on one transport, RTCP multiplexed onto RTP,
        // candidates gathered continually rather than once, and an ECDSA certificate for DTLS.
        configuration.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.ENABLED;
        configuration.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        configuration.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        configuration.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        configuration.keyType = PeerConnection.KeyType.ECDSA;
        //是否打开 DTLS/SRTP 媒体加密。
        if (config.isDtlsSrtpEnabled()) {
            // The same flag goes into both the configuration and the DtlsSrtpKeyAgreement
            // constraint, so the two settings always agree.
            configuration.enableDtlsSrtp = true;
            mc.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", String.valueOf(true)));
            FinLog.d(TAG, "DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT= " + true);
        } else {
            configuration.enableDtlsSrtp = false;
            mc.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", String.valueOf(false)));
            FinLog.d(TAG, "DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT= " + false);
        }
        peerConnection = factory.createPeerConnection(configuration, mc, observer);
        FinLog.d(TAG, "RongRTC connection created." + peerConnection);
        // Tracing is switched on each time a connection is built.
        Logging.enableTracing(
                "logcat:",
                EnumSet.of(Logging.TraceLevel.TRACE_DEFAULT));

    }

    /**
     * 删除本地流
     *
     * @param steam 流
     */
    public void removeStream(MediaStream steam) {
        synchronized (lock) {
            // On a closed connection the stream is silently left alone; no error is reported.
            if (isConnectionOpen()) {
                peerConnection.removeStream(steam);
            }
        }
    }

    /**
     * 获取本地流数量
     *
     * @return 流数量
     */
    public int getStreamCount() {
        synchronized (lock) {
            if (isConnectionOpen()) {
                return peerConnection.getStreamSize();
            }
            // A closed connection counts as having no streams.
            return 0;
        }
    }

    /**
     * 关闭连接
     */
    public void close() {
        // Cleared before taking lock, so observer callbacks that read listener from now on stop
        // forwarding, even while close waits for the lock; this happens even when the connection
        // was already closed.
        listener = null;
        synchronized (lock) {
            // A repeated close returns here because the field is already null.
            if (!isConnectionOpen()) {
                return;
            }
            // Senders are disposed before the connection that owns them.
            disposeSenders();
            if (peerConnection != null) {
                peerConnection.dispose();
            }
            // Both managers are reached through getInstance, so this releases the shared instances
            // rather than per-holder ones.
            FrameDecryptorManager.getInstance().release();
            FrameEncryptorManager.getInstance().release();
            peerConnection = null;
            remoteSet = false;
        }
    }

    /**
     * 添加流到连接中。
     *
     * @param steam {@link MediaStream}。
     */
    public boolean addStream(MediaStream steam) {
        synchronized (lock) {
            if (isConnectionOpen()) {
                // A stream already on the connection counts as success and is not added twice.
                if (peerConnection.containStream(steam)) {
                    return true;
                }
                return peerConnection.addStream(steam);
            }
            // false means nothing was added because the connection is closed.
            return false;
        }
    }

    /**
     * 连接是否打开。
     *
     * @return 连接存在且未关闭{@link PeerConnection#isClose()}。
     */
    public boolean isConnectionOpen() {
        // Reads the field once so that a concurrent close cannot null it between the null check
        // and isClose.
        PeerConnection conn = peerConnection;
        return conn != null && !conn.isClose();
    }


    public boolean isAnswerMode() {
        return answerMode;
    }

    public void setAnswerMode(boolean answerMode) {
        this.answerMode = answerMode;
    }

    /**
     * 远端是否已经设置。{@link #setRemoteDescription(SessionDescription, int, int)} 成功。
     *
     * @return {@code true} 是。
     */
    public boolean isRemoteSet() {
        return remoteSet;
    }

    /**
     * 为 track 绑定加密器，以实现 E2E 加密。
     *
     * @param mediaStreamTrack {@link MediaStreamTrack}。
     */
    public void attachEncryptor(MediaStreamTrack mediaStreamTrack) {
        // Audio is checked first, and a track whose kind has crypto off gets no encryptor.
        // Example: audio crypto off, video on, audio track → neither branch runs.
        if (config.isAudioCryptoEnabled()
                && "audio".equals(mediaStreamTrack.kind())) {
            attachAudioEncryptor(mediaStreamTrack.id());
        } else if (config.isVideoCryptoEnabled()
                && "video".equals(mediaStreamTrack.kind())) {
            attachVideoEncryptor(mediaStreamTrack.id());
        }
    }




    /**
     * The id passed in by attachEncryptor is a track id. The method finds the sender carrying that
     * track and gives it a video frame encryptor built from the sender track's kind and id, with
     * the manager as its dispose observer. Without a matching sender, or on a closed connection,
     * nothing is attached.
     */
    private void attachVideoEncryptor(String streamId) {
        if (config.isVideoCryptoEnabled()) {
            FrameEncryptorManager encryptorFactory = FrameEncryptorManager.getInstance();
            if (FrameEncryptorManager.getInstance() != null) {
                RtpSender sender = findSender(streamId);
                if (sender != null) {
                    FinLog.i(TAG, "custom_crypto video setCustomFrameEncryptor");
                    sender.setCustomFrameEncryptor(encryptorFactory.createVideoEncryptor(sender.track().kind(), sender.track().id()));
                    sender.setDisposeObserver(encryptorFactory);
                }
            }
        }
    }

    /**
     * 根据 id 获取 {@link MediaStream}。
     *
     * @param streamId 流 id
     * @return 流{@link MediaStream}
     */
    public MediaStream getStream(String streamId) {
        synchronized (lock) {
            if (isConnectionOpen()) {
                return peerConnection.getStream(streamId);
            }
            // null here means the connection is closed, not only that the id is unknown.
            return null;
        }
    }

    /**
     * 创建 answer。
     *
     * @param roomId 房间Id，用于 debug 日志定位场景。
     * @return 创建结果{@link DataResult}。
     */
    public DataResult createAnswer(String roomId) {
        // A callback, or the closed-connection branch, overwrites this before it is returned.
        DataResult.DataResultInternal<Object> result = DataResult.create(RTCErrorCode.CANCEL_OPERATOR);
        ReportUtil.libTask(ReportUtil.TAG.CREATEANSWER, "roomId", roomId);
        // Read once, as close may clear the field on another thread.
        PeerConnection conn = peerConnection;
        if (conn != null && !conn.isClose()) {
            // The caller is parked until the answer is created and set locally. Callbacks must
            // come from another thread or run before park; a wakeup before a callback has run
            // parks again.
            Thread current = Thread.currentThread();
            AtomicBoolean done = new AtomicBoolean();
            // The answer uses the offer constraint builder with ICE restart off. AnswerSdpObserver
            // reports success only after the answer is also set locally, so the wait covers both
            // steps.
            conn.createAnswer(new AnswerSdpObserver(roomId, new IRCRTCResultCallback() {
                @Override
                public void onFailed(RTCErrorCode rongRTCCode) {
                    result.errorCode = rongRTCCode;
                    done.set(true);
                    LockSupport.unpark(current);
                }

                @Override
                public void onSuccess() {
                    // A null error code marks success in the returned result.
                    result.errorCode = null;
                    done.set(true);
                    LockSupport.unpark(current);
                }
            }), createOfferConstraints(false));
            while (!done.get()) {
                LockSupport.park();
            }
        } else {
            // No park happens on this branch; the result carries RongRTCCodeRTCConnectionIsNull.
            result.errorCode = RTCErrorCode.RongRTCCodeRTCConnectionIsNull;
            ReportUtil.libError(ReportUtil.TAG.CREATEANSWER, "code|errorMsg", RTCErrorCode.RongRTCCodeRTCConnectionIsNull.getValue(), "PeerConnection Is Released");
        }
        return result.getResult();
    }

    /**
     * 重置 ICE，并创建 offer {@link #peerConnection}。
     *
     * @param roomId     房间Id，用于 debug 日志定位场景。
     * @param restartIce 是否重置，{@code true}会重置 ICE。
     * @param bitrate    SDP 中设置的码率。
     * @return 创建结果{@link DataResult}。
     */
    public DataResult<SessionDescription> restartIce(String roomId, boolean restartIce, int bitrate) {
        // The callback overwrites this before it is returned.
        DataResult.DataResultInternal<SessionDescription> result = DataResult.create(RTCErrorCode.CANCEL_OPERATOR);
        Thread current = Thread.currentThread();
        AtomicBoolean done = new AtomicBoolean();
        // The RESETICE reports are made only for a restart; with restartIce false this is an
        // ordinary offer.
        if (restartIce) {
            ReportUtil.libTask(ReportUtil.TAG.RESETICE, "roomId", roomId);
        }

        // On a closed connection createOffer calls back synchronously on this thread, so done is
        // already set and the wait below ends at once.
        createOffer(roomId, restartIce, bitrate, new IRCRTCResultDataCallback<SessionDescription>() {
            @Override
            public void onSuccess(SessionDescription sessionDescription) {
                if (restartIce) {
                    ReportUtil.libRes(ReportUtil.TAG.RESETICE, "code|roomId", 0, roomId);
                }
                // The offer handed back is the codec-rewritten one already applied as the local
                // description.
                result.data = sessionDescription;
                result.errorCode = null;
                done.set(true);
                LockSupport.unpark(current);
            }

            @Override
            public void onFailed(RTCErrorCode rongRTCCode) {
                if (restartIce) {
                    ReportUtil.libError(ReportUtil.TAG.RESETICE, true, "roomId|code|desc", roomId, rongRTCCode.getValue(), rongRTCCode.getReason());
                }
                result.errorCode = rongRTCCode;
                done.set(true);
                LockSupport.unpark(current);
            }
        });
        while (!done.get()) {
            LockSupport.park();
        }
        return result.getResult();
    }


    /**
     * 设置远端 OFFER 或者 Answer 的 SDP {@link #peerConnection}。
     *
     * @param sdp        远端会话描述。
     * @param voiceRate  视频码率。
     * @param audioRate  音频码率。
     * @return 设置结果{@link DataResult}。
     */
    public DataResult setRemoteDescription(final SessionDescription sdp, int voiceRate, int audioRate) {
        final Thread current = Thread.currentThread();
        final DataResult.DataResultInternal<Object> result = DataResult.create(RTCErrorCode.CANCEL_OPERATOR);
        final AtomicBoolean done = new AtomicBoolean();
        // voiceRate goes to the video-rate position of applyRemoteDescription and audioRate to the
        // audio-rate position.
        applyRemoteDescription(sdp, voiceRate, audioRate, new IRCRTCResultCallback() {
            @Override
            public void onFailed(RTCErrorCode rongRTCCode) {
                result.errorCode = rongRTCCode;
                done.set(true);
                LockSupport.unpark(current);
            }

            @Override
            public void onSuccess() {
                // remoteSet is written before this callback runs and done is set after it, so the
                // caller sees isRemoteSet true once this method returns success.
                result.errorCode = null;
                done.set(true);
                LockSupport.unpark(current);
            }
        });
        // A failure callback that runs synchronously before this sets done, so no park happens; a
        // wakeup before a callback has run parks again.
        while (!done.get()) {
            LockSupport.park();
        }
        return result.getResult();
    }

    /**
     * 为媒体流绑定加密器。
     *
     * @param streamId 流 ID。
     */
    private void attachAudioEncryptor(String streamId) {
        // Same as attachVideoEncryptor but builds an audio encryptor; nothing is attached without
        // a sender whose track id matches.
        if (config.isAudioCryptoEnabled()) {
            FrameEncryptorManager encryptorFactory = FrameEncryptorManager.getInstance();
            if (FrameEncryptorManager.getInstance() != null) {
                RtpSender sender = findSender(streamId);
                if (sender != null) {
                    FinLog.i(TAG, "custom_crypto audio setCustomFrameEncryptor");
                    sender.setCustomFrameEncryptor(encryptorFactory.createAudioEncryptor(sender.track().kind(), sender.track().id()));
                    sender.setDisposeObserver(encryptorFactory);
                }
            }
        }
    }

    /**
     * Synchronized on the holder itself rather than on lock, so calls to this method run one at a
     * time.
     */
    private synchronized void applyRemoteDescription(SessionDescription sdp,
                                                     int remoteVideoRate,
                                                     int remoteAudioRate,
                                                     final IRCRTCResultCallback callback) {
        ReportUtil.libTask(ReportUtil.TAG.SETREMOTESDP, "desc", "setRemoteSDP");
        final PeerConnection conn = peerConnection;
        // This early exit fires only when the connection exists but is closed; a null connection
        // passes on and is caught by the open check before the set call.
        if (!isConnectionOpen() && conn != null) {
            FinLog.e(TAG, "blinkConnection == null，放弃本次设置");
            ReportUtil.libError(ReportUtil.TAG.SETREMOTESDP, "code|errorMsg", RTCErrorCode.RongRTCCodeRTCConnectionIsNull.getValue(), "PeerConnection Is Null or Closing");
            if (callback != null) {
                callback.onFailed(RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
            }
            return;
        }
        // preferCodec
        String remoteDescription = RTCSDPTools
                .preferRemoteCodec(sdp.description,
                        "H264",
                        false,
                        remoteVideoRate,
                        remoteAudioRate);
        // By this point preferRemoteCodec has rewritten the received SDP using H264, false and the
        // two given rates.
        FinLog.d(TAG, "audioConfig: audio option for remote sdp audio bitrate : " + config.getAudioBitrate());
        // Example: with audio bitrate 0 and the audio option off, the opus start-bitrate step is
        // skipped and only the preferRemoteCodec rewrite remains.
        if (config.getAudioBitrate() > 0 || config.isAudioOptionEnabled()) {
            remoteDescription = RTCSDPTools.setStartBitrate("opus",
                    false, remoteDescription, config.getAudioBitrate(), config.isAudioOptionEnabled());
        }
        // The rewritten text, not the received one, is what the connection applies; the caller's
        // sdp object is not modified.
        final SessionDescription remote = new SessionDescription(sdp.type, remoteDescription);
        FinLog.i(TAG, "setRemoteDescription: \r\n" + remote.description);

        // On success remoteSet becomes true before the caller's callback runs; any set failure
        // maps to RongRTCCodeSessionNegotiateSetRemoteError whatever its message.
        RemoteSdpObserver remoteSdpObserver = new RemoteSdpObserver(remote, new RemoteSdpObserver.SdpResultListener() {
            @Override
            public void onSuccess() {
                remoteSet = true;
                callback.onSuccess();
            }

            @Override
            public void onFailure(String failMsg) {
                callback.onFailed(RTCErrorCode.RongRTCCodeSessionNegotiateSetRemoteError);
            }
        });
        // Checked again after the rewriting. If the connection closed meanwhile, or was null from
        // the start, the callback fails with RongRTCCodeRTCConnectionIsNull and no set is
        // attempted.
        if (isConnectionOpen()) {
            conn.setRemoteDescription(remoteSdpObserver, remote);
        } else {
            ReportUtil.libError(ReportUtil.TAG.SETREMOTESDP, "code|errorMsg", RTCErrorCode.RongRTCCodeRTCConnectionIsNull.getValue(), "PeerConnection Is Null or Released");
            callback.onFailed(RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
        }
    }

    /**
     * Disposes every cached sender, then empties and drops the map; close calls it under lock.
     */
    private void disposeSenders() {
        for (String key : senders.keySet()) {
            RtpSender sender = senders.get(key);
            sender.dispose();
        }
        senders.clear();
        senders = null;
    }

    /**
     * 根据流 id 获取 {@link RtpSender }。
     *
     * @param streamId 流 id
     * @return {@link RtpSender }
     */
    private RtpSender findSender(String streamId) {
        // Walks the connection's current senders. The one whose track id matches is cached under
        // that id, and every other sender is disposed in the same pass. The return value comes
        // from the cache, so a sender cached by an earlier call is still returned. Example:
        // senders for tracks a and b with id b → a disposed, b cached and returned.
        List<RtpSender> senders = getCurrentSenders();
        if (null != senders) {
            for (RtpSender sender : senders) {
                if (sender.track().id().equals(streamId)) {
                    this.senders.put(streamId, sender);
                    continue;
                }
                sender.dispose();
            }
            return this.senders.get(streamId);
        }
        return null;
    }

    /**
     * 获取 {@link RtpSender} 列表。
     *
     * @return 获取 {@link RtpSender} 列表。
     */
    private List<RtpSender> getCurrentSenders() {
        // null when closed, which makes findSender return null and the attach methods do nothing.
        if (isConnectionOpen()) {
            return peerConnection.getCurrentSenders();
        }
        return null;
    }

    /**
     * 创建 OFFER。
     *
     * @param roomId           房间ID。
     * @param restartIce       重置 ICE。
     * @param bitrate          码率。
     * @param resultCallback   结果回调。
     * @see #restartIce(String, boolean, int)
     */
    private void createOffer(final String roomId, boolean restartIce, final int bitrate, final IRCRTCResultDataCallback<SessionDescription> resultCallback) {
        // Reports through the callback on every path: synchronously on this thread when the
        // connection is closed, otherwise from OfferSdpObserver after the offer is created and set
        // locally.
        ReportUtil.libTask(ReportUtil.TAG.CREATEOFFER, "restartIce", restartIce);
        final PeerConnection conn = peerConnection;
        // conn is captured before this check and handed to OfferSdpObserver, which uses it for
        // setLocalDescription.
        if (!isConnectionOpen()) {
            ReportUtil.libError(ReportUtil.TAG.CREATEOFFER, "code|errorMsg", RTCErrorCode.RongRTCCodeRTCConnectionIsNull.getValue(), "PeerConnection Is Null");
            if (resultCallback != null) {
                resultCallback.onFailed(RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
            }
            return;
        }
        FinLog.d(TAG, " Create OFFER");
        OfferSdpObserver offerSdpObserver = new OfferSdpObserver(roomId, config, conn, bitrate, new OfferSdpObserver.OfferCallback() {
            @Override
            public void onSuccess(final SessionDescription sessionDescription) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(sessionDescription);
                }
            }

            @Override
            public void onFailed(String error) {
                if (resultCallback != null) {
                    // Any create or set failure string maps to
                    // RongRTCCodeSessionNegotiateOfferError; OfferSdpObserver reports the text,
                    // but it is not passed on.
                    resultCallback.onFailed(RTCErrorCode.RongRTCCodeSessionNegotiateOfferError);
                }
            }
        });
        // Checked again in case close ran while the observer was being built.
        if (isConnectionOpen()) {
            conn.createOffer(offerSdpObserver, createOfferConstraints(restartIce));
        } else {
            ReportUtil.libError(ReportUtil.TAG.CREATEOFFER, "code|errorMsg", RTCErrorCode.RongRTCCodeRTCConnectionIsNull.getValue(), "PeerConnection Is Released");
            if (resultCallback != null) {
                resultCallback.onFailed(RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
            }
        }
    }

    /**
     * Used for both offers and answers. Receiving audio and video is mandatory, and IceRestart is
     * always present as an optional constraint, either true or false.
     */
    private MediaConstraints createOfferConstraints(boolean restartIce) {
        MediaConstraints mc = new MediaConstraints();
        mc.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        mc.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        if (restartIce) {
            mc.optional.add(new MediaConstraints.KeyValuePair("IceRestart", "true"));
        } else {
            mc.optional.add(new MediaConstraints.KeyValuePair("IceRestart", "false"));
        }
        return mc;
    }

    /**
     * 获取流统计回调。
     *
     * @param observer 观察者{@link StatsObserver}。
     * @return {@code true} 成功，失败 `false`。
     */
    public boolean getStats(StatsObserver observer) {
        synchronized (lock) {
            // Returns false without handing the observer to the connection when it is closed.
            if (isConnectionOpen()) {
                return peerConnection.getStats(observer, null);
            }
            return false;
        }
    }

    /**
     * Receives events from the peer connection. Each forwarding method reads listener once into a
     * local, because close sets the field to null from another thread.
     */
    public class PeerObserver implements PeerConnection.Observer {

        @Override
        public void onSignalingChange(PeerConnection.SignalingState signalingState) {
            FinLog.d(TAG,
                    "SignalingState: " + signalingState);
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
            ReportUtil.libStatus(ReportUtil.TAG.ONICECONNECTIONCHANGE, "state", iceConnectionState);
            ConnectionListener current = listener;
            if (null != current) {
                // Only CONNECTED and FAILED reach the listener; other states are just reported.
                if (iceConnectionState == PeerConnection.IceConnectionState.CONNECTED) {
                    current.onIceConnected();
                } else if (iceConnectionState == PeerConnection.IceConnectionState.FAILED) {
                    current.onIceFailed();
                }
            }
        }

        @Override
        public void onIceConnectionReceivingChange(boolean receiving) {
            FinLog.d(TAG,
                    "IceConnectionReceiving changed to " + receiving);
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
            FinLog.d(TAG, "IceGatheringState: " + iceGatheringState);

        }

        @Override
        public void onIceCandidate(final IceCandidate candidate) {
            ConnectionListener current = listener;
            if (null != current) {
                current.onIceCandidate(candidate);
            }
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
            ConnectionListener current = listener;
            if (null != current) {
                current.onIceCandidatesRemoved(iceCandidates);
            }
        }

        /**
         * Incoming media is handled in onAddTrack; stream-level additions are ignored.
         */
        @Override
        public void onAddStream(MediaStream mediaStream) {

        }

        @Override
        public void onRemoveStream(MediaStream steam) {
            ReportUtil.libStatus(ReportUtil.TAG.ONREMOVEREMOTESTREAM, "streamId", steam.getId());
            ConnectionListener current = listener;
            if (null != current) {
                current.onRemoveStream(steam);
            }
            // The listener hears of the removal first. After that, only the decryptors of the
            // first audio track and the first video track are removed.
            if (steam.audioTracks.size() != 0) {
                FrameDecryptorManager.getInstance().removeAudioDecryptor(steam.audioTracks.get(0).id());
            }
            if (steam.videoTracks.size() != 0) {
                FrameDecryptorManager.getInstance().removeVideoDecryptor(steam.videoTracks.get(0).id());
            }
        }

        @Override
        public void onDataChannel(final DataChannel dc) {
            ConnectionListener current = listener;
            if (null != current) {
                // Any data channel opened by the remote side is passed to the listener as an
                // error.
                current.onError("AppRTC doesn't use data channels, but got: " + dc.label() + " anyway!");
            }
        }

        @Override
        public void onRenegotiationNeeded() {
        }

        @Override
        public void onConnectionChange(PeerConnection.PeerConnectionState newState) {

        }

        @Override
        public void onTrack(RtpTransceiver transceiver) {

        }

        @Override
        public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
            // The listener is told about the track before any decryptor is attached.
            ConnectionListener current = listener;
            if (current != null) {
                current.onAddTrack(rtpReceiver, mediaStreams);
            }
            MediaStreamTrack track = rtpReceiver.track();
            // A decryptor is attached only when the track arrives with at least one stream and
            // crypto for its kind is on; the manager becomes the receiver's dispose observer.
            if ("audio".equals(track.kind())
                    && mediaStreams != null
                    && mediaStreams.length != 0) {
                FinLog.i(TAG, "custom_crypto rtpReceiver audio recv track id:" + rtpReceiver.track().id());
                if (config.isAudioCryptoEnabled()) {
                    FrameDecryptorManager decryptor = FrameDecryptorManager.getInstance();
                    rtpReceiver.setCustomFrameDecryptor(decryptor.createAudioDecryptor(rtpReceiver.track().kind(), rtpReceiver.track().id()));
                    rtpReceiver.setDisposeObserver(decryptor);
                    FinLog.i(TAG, "custom_crypto rtpReceiver setCustomFrameDecryptor audio");
                }
            }
            if ("video".equals(track.kind())
                    && mediaStreams != null
                    && mediaStreams.length != 0) {
                FinLog.i(TAG, "custom_crypto rtpReceiver video recv track id:" + rtpReceiver.track().id());
                if (config.isVideoCryptoEnabled()) {
                    FrameDecryptorManager decryptor = FrameDecryptorManager.getInstance();
                    rtpReceiver.setCustomFrameDecryptor(decryptor.createVideoDecryptor(rtpReceiver.track().kind(), rtpReceiver.track().id()));
                    rtpReceiver.setDisposeObserver(decryptor);
                    FinLog.i(TAG, "custom_crypto setCustomFrameDecryptor video");
                }
            }
        }
    }

    /**
     * Serves both steps of answer creation. The instance given to createAnswer handles the create
     * callbacks; on success, a second instance holding the answer is given to setLocalDescription,
     * so its set callbacks can report that SDP. The callback fires with success after the local
     * set, or with failure from whichever step fails.
     */
    private class AnswerSdpObserver implements SdpObserver {

        private SessionDescription sessionDescription;
        private String roomId;
        private IRCRTCResultCallback callback;

        public AnswerSdpObserver(String roomId, IRCRTCResultCallback callback) {
            this.roomId = roomId;
            this.callback = callback;
        }

        @Override
        public void onCreateFailure(String error) {
            ReportUtil.libError(ReportUtil.TAG.CREATEANSWER, "code|desc", RTCErrorCode.CREATE_ANSWER_FAILURE.getValue(), error);
            callback.onFailed(RTCErrorCode.CREATE_ANSWER_FAILURE);
        }

        @Override
        public void onCreateSuccess(SessionDescription sessionDescription) {
            ReportUtil.libRes(ReportUtil.TAG.CREATEANSWER, "code", 0);
            ReportUtil.libTask(ReportUtil.TAG.SETLOCALSDP, "roomId", roomId);
            // A fresh observer carries the answer into the set step, sharing the same callback.
            AnswerSdpObserver sdp = new AnswerSdpObserver(roomId, callback);
            sdp.sessionDescription = sessionDescription;
            // Read once, as close may clear the field on another thread.
            PeerConnection conn = peerConnection;
            if (conn != null && !conn.isClose()) {
                // The answer is applied unchanged; unlike the offer path, no codec rewriting
                // happens here.
                conn.setLocalDescription(sdp, sessionDescription);
            } else {
                ReportUtil.libError(ReportUtil.TAG.SETLOCALSDP, "code|desc|sdp",
                        RTCErrorCode.RongRTCCodeRTCConnectionIsNull.getValue(),
                        RTCErrorCode.RongRTCCodeRTCConnectionIsNull.getReason(),
                        this.sessionDescription);
                callback.onFailed(RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
            }
        }

        @Override
        public void onSetFailure(String error) {
            //上报setLocalDescription reason
            ReportUtil.libError(ReportUtil.TAG.SETLOCALSDP, "code|desc|sdp",
                    RTCErrorCode.RongRTCCodeSessionNegotiateOfferError.getValue(),
                    error,
                    sessionDescription);
            // Set failures map to RongRTCCodeSessionNegotiateOfferError.
            callback.onFailed(RTCErrorCode.RongRTCCodeSessionNegotiateOfferError);
        }

        @Override
        public void onSetSuccess() {
            ReportUtil.libRes(ReportUtil.TAG.SETLOCALSDP, "code", 0);
            // This is the event that ends the wait in createAnswer.
            callback.onSuccess();
        }
    }
}
