// Stand-in for RongCloud IMLib's io.rong.imlib.model.RTCStatusDate: one key/value of a user's state
// in an RTC room (or of the message that announces a change).
package io.rong.imlib.model;

public class RTCStatusDate {
    private final String key;
    private final String value;

    public RTCStatusDate(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
