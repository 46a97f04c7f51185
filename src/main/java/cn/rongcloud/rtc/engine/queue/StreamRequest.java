/*
 * Holds one queued stream request: its type, a private copy of the streams, optional extra data
 * and the callbacks to notify. The engine receives the inner callback from getCallback. When the
 * engine reports success or failure, every registered callback is told first, and then the
 * CompletionListener is told so the queue can move on.
 */
package cn.rongcloud.rtc.engine.queue;

import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.base.RCRTCStream;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.engine.RTCEngine;
import cn.rongcloud.rtc.utils.RongRTCUtils;

import java.util.ArrayList;
import java.util.List;

public class StreamRequest<T> {
    private final int type;
    private List<RCRTCStream> streams = new ArrayList<>();
    private List<IRCRTCResultDataCallback<T>> callbacks = new ArrayList<>();
    /**
     * This is the fan-out callback handed to the engine. Both of its outcomes end by calling
     * onComplete, so the listener must be non-null.
     */
    private IRCRTCResultDataCallback<T> callback;
    private Object data;
    private CompletionListener listener;

    public StreamRequest(
            int type,
            List<RCRTCStream> streams,
            IRCRTCResultDataCallback<T> originCallback,
            CompletionListener listener) {
        this.type = type;
        // The elements are copied, so later changes to the caller's list do not alter the request.
        // When RongRTCUtils.isEmpty holds, the list stays empty.
        if (!RongRTCUtils.isEmpty(streams)) {
            this.streams.addAll(streams);
        }
        if (originCallback != null) {
            this.callbacks.add(originCallback);
        }
        this.listener = listener;
        this.callback = new IRCRTCResultDataCallback<T>() {
            @Override
            public void onFailed(RTCErrorCode error) {
                RTCEngine.getInstance().checkThread();
                for (IRCRTCResultDataCallback<T> callback : callbacks) {
                    callback.onFailed(error);
                }
                StreamRequest.this.listener.onComplete();
            }

            @Override
            public void onSuccess(T t) {
                RTCEngine.getInstance().checkThread();
                for (IRCRTCResultDataCallback<T> callback : callbacks) {
                    callback.onSuccess(t);
                }
                StreamRequest.this.listener.onComplete();
            }
        };
    }

    public StreamRequest(
            int type,
            List<RCRTCStream> streams,
            Object data,
            IRCRTCResultDataCallback<T> originCallback,
            CompletionListener listener) {
        this(type, streams, originCallback, listener);
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public List<RCRTCStream> getStreams() {
        return streams;
    }

    /**
     * The cast is unchecked, so a wrong expected type fails with ClassCastException where the
     * result is used.
     */
    public <V> V getData() {
        return (V) this.data;
    }

    public IRCRTCResultDataCallback<T> getCallback() {
        return this.callback;
    }

    /**
     * Unlike the inner callback, this does not call the completion listener, so resetting the
     * queue's busy flag is left to the caller.
     */
    protected void notifyIllegalState() {
        for (IRCRTCResultDataCallback<T> callback : callbacks) {
            callback.onFailed(RTCErrorCode.ILLEGALSTATE);
        }
    }

    public interface CompletionListener {
        void onComplete();
    }
}
