// Stand-in for the WebRTC Java API that the RTC SDK carries renamed as cn.rongcloud.rtc.core (its
// native library can't run here). One ICE candidate of a media section.
package cn.rongcloud.rtc.core;

public class IceCandidate {
    public final String sdpMid;
    public final int sdpMLineIndex;
    public final String sdp;

    public IceCandidate(String sdpMid, int sdpMLineIndex, String sdp) {
        this.sdpMid = sdpMid;
        this.sdpMLineIndex = sdpMLineIndex;
        this.sdp = sdp;
    }
}
