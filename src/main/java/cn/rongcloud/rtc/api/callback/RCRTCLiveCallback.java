package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;

/** The result of subscribing a live stream as audience, and its streams as they arrive. */
public abstract class RCRTCLiveCallback implements IRCRTCFailedCallback {
    public abstract void onSuccess();

    public void onVideoStreamReceived(RCRTCVideoInputStream stream) {
    }

    public void onAudioStreamReceived(RCRTCInputStream stream) {
    }
}
