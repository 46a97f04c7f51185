// Stand-in for the app's backend API (see BackendServer): a refused request, answered as
// {errCode, errMsg, data}. The codes are the ones the app's callbacks handle (BaseModel,
// BaseObserver, rcloud ApiResponseHandler).
package backend;

public class ApiError extends RuntimeException {
    /** Malformed envelope: missing fields, bizContent that no key opens. */
    public static final String BAD_REQUEST = "1";
    /** The sign does not match the fields. */
    public static final String BAD_SIGN = "2";
    /** Old query-string form: token unknown or expired; the app fetches /app/token and replays. */
    public static final String BAD_TOKEN = "3";
    public static final String WRONG_PASSWORD = "10";
    public static final String MOBILE_TAKEN = "11";
    public static final String BAD_MOBILE = "20";
    public static final String NOT_REGISTERED = "24";
    /** Ticket missing or unknown (BaseModel.isTicketError). */
    public static final String TICKET_INVALID = "43";
    /** Ticket expired (BaseModel.isTicketEXPIRE). */
    public static final String TICKET_EXPIRED = "44";
    public static final String WRONG_CODE = "53";
    public static final String CODE_EXPIRED = "54";
    /** Ticket replaced by a later login of the same user (BaseModel.isSSOError). */
    public static final String SSO = "58";
    /** Mobile on the blacklist; data is the blacklist entry (SendReMsg). */
    public static final String BLACKLISTED = "906";
    /** WeChat sign-in: the account needs a mobile bound, or the new mobile a password. */
    public static final String WECHAT_NEEDS_MORE = "70";

    public final String code;
    public final Object data;

    public ApiError(String code, String message) {
        this(code, message, null);
    }

    public ApiError(String code, String message, Object data) {
        super(message);
        this.code = code;
        this.data = data;
    }
}
