package cn.rongcloud.rtc.base;

/** Whether a published resource carries media (NORMAL) or is muted/closed (DISABLED). */
public enum RCRTCResourceState {
    DISABLED(0), NORMAL(1);

    private final int value;

    RCRTCResourceState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static RCRTCResourceState valueOf(int value) {
        return value == 0 ? DISABLED : NORMAL;
    }
}
