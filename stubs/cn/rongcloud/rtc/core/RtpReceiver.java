// Stand-in for the WebRTC Java API that the RTC SDK carries renamed as cn.rongcloud.rtc.core (its
// native library can't run here). The receiver of one remote track.
package cn.rongcloud.rtc.core;

public class RtpReceiver {
    private final MediaStreamTrack track;
    private FrameDecryptor decryptor;
    DisposeObserver disposeObserver;

    RtpReceiver(MediaStreamTrack track) {
        this.track = track;
    }

    public MediaStreamTrack track() {
        return track;
    }

    public void setCustomFrameDecryptor(FrameDecryptor decryptor) {
        this.decryptor = decryptor;
    }

    public void setDisposeObserver(DisposeObserver observer) {
        this.disposeObserver = observer;
    }

    void dispose() {
        if (disposeObserver != null) {
            disposeObserver.onDispose(track.kind(), track.id());
        }
    }
}
