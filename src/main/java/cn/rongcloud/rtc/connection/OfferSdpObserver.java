/*
 * Runs the local half of offer negotiation. When an offer is created, onCreateSuccess rewrites it
 * through RTCSDPTools.preferCodec and applies it with setLocalDescription, passing this same
 * observer, so the set callbacks also land here. localDescription carries the rewritten offer from
 * the create step to the set step, and onSuccess receives that rewritten text rather than the
 * original. Each outcome is reported through ReportUtil before the callback runs, and a create or
 * set failure reaches the callback as the raw error string.
 */
package cn.rongcloud.rtc.connection;

import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.core.PeerConnection;
import cn.rongcloud.rtc.core.SdpObserver;
import cn.rongcloud.rtc.core.SessionDescription;
import cn.rongcloud.rtc.impl.config.AudioOutputConfig;
import cn.rongcloud.rtc.utils.RTCSDPTools;
import cn.rongcloud.rtc.utils.ReportUtil;

/**
 * 主呼创建 OFFER 会话描述实现。
 */
public class OfferSdpObserver implements SdpObserver {
    /**
     * Set only in onCreateSuccess; onSetFailure and onSetSuccess read it, so they depend on the
     * create step having run first.
     */
    private SessionDescription localDescription;
    private OfferCallback callback;
    private AudioOutputConfig config;
    private PeerConnection peerConnection;
    private int bitrate;
    private String roomId;

    /**
     * 构建 {@link OfferSdpObserver}。
     *
     * @param roomId         房间Id。
     * @param config         音频配置。
     * @param peerConnection {@link PeerConnection}。
     * @param bitrate        码率。
     * @param callback       回调接口{@link OfferCallback}。
     * @see #onCreateSuccess(SessionDescription)
     * @see #onCreateFailure(String)
     * @see #onSetFailure(String)
     * @see #onSetSuccess()
     */
    public OfferSdpObserver(String roomId,
                            AudioOutputConfig config,
                            PeerConnection peerConnection,
                            int bitrate,
                            OfferCallback callback) {
        this.callback = callback;
        this.config = config;
        this.peerConnection = peerConnection;
        this.bitrate = bitrate;
        this.roomId = roomId;
    }

    @Override
    public void onCreateFailure(String s) {
        ReportUtil.libError(ReportUtil.TAG.CREATEOFFER, "code|desc", RTCErrorCode.RongRTCCodeSessionNegotiateOfferError.getValue(), s);
        if (null != callback) {
            callback.onFailed(s);
        }
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        ReportUtil.libRes(ReportUtil.TAG.CREATEOFFER, "code", 0);
        // Two rewriting passes, the second taking the first's output: one with H264 and false, one
        // with null and true, both using the configured audio settings and the given bitrate.
        String description = RTCSDPTools.preferCodec(config, sessionDescription.description, "H264", false, bitrate);
        description = RTCSDPTools.preferCodec(config, description, null, true, bitrate);
        localDescription = new SessionDescription(sessionDescription.type, description);
        ReportUtil.libTask(ReportUtil.TAG.SETLOCALSDP, "roomId", roomId);
        // When the connection is missing or closed, no set step happens and the failure goes
        // straight to the callback with a fixed message.
        if (null != peerConnection && !peerConnection.isClose()) {
            peerConnection.setLocalDescription(this, localDescription);
        } else {
            ReportUtil.libError(ReportUtil.TAG.SETLOCALSDP, "code|desc", RTCErrorCode.RongRTCCodeSessionNegotiateOfferError.getValue(), "PeerConnection is Null or close");
            callback.onFailed("PeerConnection is Null or close");
        }
    }

    @Override
    public void onSetFailure(String s) {
        ReportUtil.libError(ReportUtil.TAG.SETLOCALSDP, "code|desc|sdp",
                RTCErrorCode.RongRTCCodeSessionNegotiateOfferError.getValue(),
                s,
                localDescription.toJsonString());
        if (null != callback) {
            callback.onFailed(s);
        }
    }

    @Override
    public void onSetSuccess() {
        ReportUtil.libRes(ReportUtil.TAG.SETLOCALSDP, "code", 0);
        if (null != callback) {
            callback.onSuccess(localDescription);
        }
    }

    /**
     * onSuccess carries the rewritten offer once it is set locally; onFailed carries the WebRTC
     * error text, or a fixed message when the connection is gone.
     */
    public interface OfferCallback {
        void onSuccess(SessionDescription description);

        void onFailed(String error);
    }
}
