/*
 * Adapts a caller's failure-or-result callback to the data callback interface that StreamRequest
 * fans out to. Each outcome is either posted through RTCEngine or invoked directly on the current
 * thread, as chosen by the flag given at construction.
 */
package cn.rongcloud.rtc.engine.queue;

import cn.rongcloud.rtc.api.callback.IRCRTCFailedCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.engine.RTCEngine;

public class ResultCallbackWrapper extends IRCRTCResultDataCallback {
    private IRCRTCFailedCallback failedCallback;
    /**
     * When true, outcomes go through RTCEngine.postFailed or postSuccess instead of being called
     * in place.
     */
    private boolean dispatchToEngine;

    public ResultCallbackWrapper(
            IRCRTCFailedCallback failedCallback, boolean dispatchToEngineThread) {
        this.failedCallback = failedCallback;
        this.dispatchToEngine = dispatchToEngineThread;
    }

    @Override
    public void onFailed(RTCErrorCode error) {
        // A null caller callback makes both outcomes no-ops.
        if (failedCallback == null) {
            return;
        }
        if (dispatchToEngine) {
            RTCEngine.getInstance().postFailed(error, failedCallback);
        } else {
            failedCallback.onFailed(error);
        }
    }

    @Override
    public void onSuccess(Object data) {
        if (failedCallback == null) {
            return;
        }
        if (dispatchToEngine) {
            if (failedCallback instanceof IRCRTCResultDataCallback) {
                RTCEngine.getInstance()
                        .postSuccess(data, (IRCRTCResultDataCallback) failedCallback);
            } else if (failedCallback instanceof IRCRTCResultCallback) {
                RTCEngine.getInstance().postSuccess((IRCRTCResultCallback) failedCallback);
            }
        } else {
            if (failedCallback instanceof IRCRTCResultDataCallback) {
                ((IRCRTCResultDataCallback<Object>) failedCallback).onSuccess(data);
            } else if (failedCallback instanceof IRCRTCResultCallback) {
                ((IRCRTCResultCallback) failedCallback).onSuccess();
            }
        }
    }
}
