// Stand-in for the WebRTC Java API that the RTC SDK carries renamed as cn.rongcloud.rtc.core (its
// native library can't run here). The playback side of the audio device module; remote PCM would pass the app's
// listener before it is played (no remote media reaches this process).
package cn.rongcloud.rtc.core;

import cn.rongcloud.rtc.api.callback.IRCRTCAudioDataListener;

public class RongAudioTrack {
    private volatile IRCRTCAudioDataListener audioDataListener;

    public void setAudioDataListener(IRCRTCAudioDataListener listener) {
        this.audioDataListener = listener;
    }
}
