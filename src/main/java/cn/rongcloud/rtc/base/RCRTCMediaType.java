package cn.rongcloud.rtc.base;

public enum RCRTCMediaType {
    AUDIO(0), VIDEO(1), APPLICATION(2);

    private final int value;

    RCRTCMediaType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The type of a resource's "mediaType" number; null for an unknown one. */
    public static RCRTCMediaType getMediaType(int value) {
        for (RCRTCMediaType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
