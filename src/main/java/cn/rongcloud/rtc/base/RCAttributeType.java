package cn.rongcloud.rtc.base;

/** Whether attributes belong to the room or to the local user in it. */
public enum RCAttributeType {
    ROOM, USER
}
