/*
 * Pairs a user id with a presence state decoded from its wire number.
 */
package cn.rongcloud.rtc.proxy.message.messagebeans;

/** A user's change of presence in a room. */
public class UserState {
    public enum State {
        JOIN(0), LEFT(1), OFFLINE(2);

        private final int value;

        State(int value) {
            this.value = value;
        }

        /**
         * Maps a wire number to its state; any number without a match, such as 7, gives LEFT.
         */
        public static State valueOf(int value) {
            for (State state : values()) {
                if (state.value == value) {
                    return state;
                }
            }
            return LEFT;
        }
    }

    private final String userId;
    private final State state;

    public UserState(String userId, State state) {
        this.userId = userId;
        this.state = state;
    }

    public String getUserId() {
        return userId;
    }

    public State getState() {
        return state;
    }
}
