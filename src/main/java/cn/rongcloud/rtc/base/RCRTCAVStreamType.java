package cn.rongcloud.rtc.base;

/** What an audience subscribes of a live stream. */
public enum RCRTCAVStreamType {
    AUDIO(0), VIDEO(1), AUDIO_VIDEO(2);

    private final int value;

    RCRTCAVStreamType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
