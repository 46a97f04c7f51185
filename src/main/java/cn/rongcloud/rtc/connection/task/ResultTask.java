/*
 * Wraps a process step so that whatever it returns, or throws as a runtime exception, ends in at
 * most one call on the callback, and none when the callback is null.
 */
package cn.rongcloud.rtc.connection.task;

import cn.rongcloud.rtc.api.callback.IRCRTCFailedCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.base.DataResult;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.utils.FinLog;

/** A blocking step run on the task queue; its result goes to the callback (data or plain) on that thread. */
public abstract class ResultTask implements Runnable {
    private final IRCRTCFailedCallback callback;

    public ResultTask(IRCRTCFailedCallback callback) {
        this.callback = callback;
    }

    protected abstract DataResult process();

    @Override
    public void run() {
        DataResult result;
        try {
            result = process();
        } catch (RuntimeException e) {
            FinLog.e("ResultTask", "task failed: " + e);
            result = DataResult.create(RTCErrorCode.UnknownError).getResult();
        }
        if (callback == null) {
            return;
        }
        // A failure is checked before the callback's type. On success a data callback gets the
        // result's data, a plain one gets onSuccess, and a callback of neither kind hears nothing.
        if (result.isFailed()) {
            callback.onFailed(result.getErrorCode());
        } else if (callback instanceof IRCRTCResultDataCallback) {
            ((IRCRTCResultDataCallback<Object>) callback).onSuccess(result.getData());
        } else if (callback instanceof IRCRTCResultCallback) {
            ((IRCRTCResultCallback) callback).onSuccess();
        }
    }
}
