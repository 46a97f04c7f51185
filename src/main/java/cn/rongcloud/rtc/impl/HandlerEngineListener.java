/*
 * Forwards engine error callbacks to a wrapped listener by posting each call onto the supplied
 * Handler, so the listener runs on that Handler's thread. setListener swaps the target, and clear
 * drops both the Handler and the listener.
 */
package cn.rongcloud.rtc.impl;

import android.os.Handler;

import cn.rongcloud.rtc.api.callback.IRCRTCEngineEventListener;
import cn.rongcloud.rtc.base.RTCErrorCode;

public class HandlerEngineListener extends IRCRTCEngineEventListener {
    private IRCRTCEngineEventListener listener;
    private Handler handler;

    public HandlerEngineListener(Handler handler,IRCRTCEngineEventListener listener) {
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void onError(final RTCErrorCode error) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }

    public void setListener(IRCRTCEngineEventListener listener) {
        this.listener = listener;
    }

    public void clear(){
        handler = null;
        listener = null;
    }

    private void post(Runnable runnable){
        // The listener is checked when the event arrives, so an error raised while no listener is
        // set is dropped rather than queued.
        if (listener != null)
            handler.post(runnable);
    }

}
