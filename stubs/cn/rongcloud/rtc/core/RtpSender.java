// Stand-in for the WebRTC Java API that the RTC SDK carries renamed as cn.rongcloud.rtc.core (its
// native library can't run here). A handle on the sender of one local track; each getSenders call hands out new
// handles over the same sender, so disposing a handle leaves the sender as it is.
package cn.rongcloud.rtc.core;

public class RtpSender {
    private final PeerConnection.Sender sender;
    RtpSender(PeerConnection.Sender sender) {
        this.sender = sender;
    }

    public MediaStreamTrack track() {
        return sender.track;
    }

    public void setCustomFrameEncryptor(FrameEncryptor encryptor) {
        sender.encryptor = encryptor;
    }

    public void setDisposeObserver(DisposeObserver observer) {
        sender.disposeObserver = observer;
    }

    public void dispose() {
    }
}
