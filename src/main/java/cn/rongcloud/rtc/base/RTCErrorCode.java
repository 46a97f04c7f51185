/*
 * Fixed list of engine result codes, each pairing a number with a readable reason for logs and
 * callbacks. Success has no constant of its own; DataResult marks it with a null code.
 */
package cn.rongcloud.rtc.base;

/** Result codes of the RTC engine, each with a number and a readable reason. */
public enum RTCErrorCode {
    /**
     * The only negative value; all the others run from 50000 to 50020 without gaps.
     */
    UnknownError(-1, "unknown error"),
    RongRTCCodeParameterError(50000, "parameter error"),
    RongRTCCodeRTCTokenIsNull(50001, "rtc token is null"),
    RongRTCCodeRTCConnectionIsNull(50002, "peer connection is null or released"),
    RongRTCCodeSessionNegotiateOfferError(50003, "offer negotiation failed"),
    RongRTCCodeSessionNegotiateSetRemoteError(50004, "setting the remote description failed"),
    CREATE_ANSWER_FAILURE(50005, "creating the answer failed"),
    RongRTCCodePublishStreamsHasReachedMaxCount(50006, "published streams reached the maximum"),
    RongRTCCodeCDNCountReachToLimit(50007, "CDN push urls reached the maximum"),
    PublishMediaStreamIsNull(50008, "stream to publish is null"),
    ConnectionAddStreamFailed(50009, "adding the stream to the connection failed"),
    JsonParseError(50010, "json parse error"),
    LiveInfoIsNull(50011, "live info is null"),
    CANCEL_OPERATOR(50012, "operation cancelled"),
    ILLEGALSTATE(50013, "illegal state"),
    CAMERA_IS_RELEASED(50014, "camera is released"),
    RongRTCCodeNotInRoom(50015, "not in a room"),
    RongRTCCodeJoinRoomFailed(50016, "joining the room failed"),
    RongRTCCodeHttpError(50017, "http request failed"),
    RongRTCCodeIceConnectionFailed(50018, "ice connection failed"),
    RongRTCCodeSignalError(50019, "signalling server refused the request"),
    /**
     * The code CameraManager passes to a start callback when the camera cannot be opened.
     */
    CAMERA_ERROR(50020, "camera error");

    private final int value;
    private final String reason;

    RTCErrorCode(int value, String reason) {
        this.value = value;
        this.reason = reason;
    }

    public int getValue() {
        return value;
    }

    public String getReason() {
        return reason;
    }
}
