package cn.rongcloud.rtc.impl;

/** A user of a room: its id and the extra data it joined with. */
public abstract class UserBase {
    private final String userId;
    private final String extra;

    protected UserBase(String userId, String extra) {
        this.userId = userId;
        this.extra = extra;
    }

    public String getUserId() {
        return userId;
    }

    public String getExtra() {
        return extra;
    }
}
