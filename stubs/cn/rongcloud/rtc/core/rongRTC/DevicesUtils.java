// Stand-in for the WebRTC Java API that the RTC SDK carries renamed as cn.rongcloud.rtc.core (its
// native library can't run here). The native player's stream type: music, or speech (a call).
package cn.rongcloud.rtc.core.rongRTC;

public class DevicesUtils {
    public enum AudioPlayMode {
        MUSIC, SPEEK
    }

    private static volatile AudioPlayMode playMode = AudioPlayMode.SPEEK;

    public static void setPlayMode(AudioPlayMode mode) {
        playMode = mode;
    }
}
