// Stand-in for RongCloud CallLib's io.rong.calllib.RongCallCommon: call media types and the
// reasons a call ends (code as carried in a hang-up message).
package io.rong.calllib;

public class RongCallCommon {
    public enum CallMediaType { AUDIO, VIDEO }

    public enum CallDisconnectedReason {
        CANCEL(1), REJECT(2), HANGUP(3), BUSY_LINE(4), NO_RESPONSE(5),
        REMOTE_CANCEL(11), REMOTE_REJECT(12), REMOTE_HANGUP(13), REMOTE_BUSY_LINE(14), REMOTE_NO_RESPONSE(15);

        private final int value;

        CallDisconnectedReason(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static CallDisconnectedReason valueOf(int code) {
            for (CallDisconnectedReason r : values()) {
                if (r.value == code) return r;
            }
            return HANGUP;
        }
    }
}
