package cn.rongcloud.rtc.base;

/** A meeting room, or a live room whose host publishes to an audience (and CDNs). */
public enum RCRTCRoomType {
    MEETING(0), LIVE_AUDIO_VIDEO(2), LIVE_AUDIO(3);

    private final int value;

    RCRTCRoomType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static RCRTCRoomType valueOf(int value) {
        for (RCRTCRoomType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return MEETING;
    }
}
