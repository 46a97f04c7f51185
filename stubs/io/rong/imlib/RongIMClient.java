// Stand-in for RongCloud IMLib's io.rong.imlib.RongIMClient (the part the RTC SDK uses until the
// IM stand-in joins it): result callbacks, error codes and the connected user.
package io.rong.imlib;

public class RongIMClient {
    public enum ErrorCode { RC_NET_UNAVAILABLE, RC_MSG_SEND_FAIL, PARAMETER_ERROR, RC_OPERATION_BLOCKED, UNKNOWN }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private String currentUserId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }
}
