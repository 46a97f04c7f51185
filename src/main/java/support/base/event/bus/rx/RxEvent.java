package support.base.event.bus.rx;

/** An event of the bus: a code saying what happened and a text (often JSON) with the details. */
public class RxEvent {
    private final int code;
    private final String message;

    public RxEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getContent() {
        return message;
    }
}
