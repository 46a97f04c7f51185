/*
 * Relays audio-level and connection-statistics callbacks to a wrapped listener by posting each one
 * onto the supplied Handler, so the listener runs on that Handler's thread. Nothing is posted when
 * the listener is null at call time.
 */
package cn.rongcloud.rtc.impl;

import android.os.Handler;

import cn.rongcloud.rtc.api.callback.IRCRTCStatusReportListener;
import cn.rongcloud.rtc.api.report.StatusReport;

import java.util.HashMap;

public class StatusReportProxy extends IRCRTCStatusReportListener {
    private IRCRTCStatusReportListener listener;
    private Handler handler;

    public StatusReportProxy(Handler handler,IRCRTCStatusReportListener listener) {
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void onAudioInputLevel(final String level) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAudioInputLevel(level);
            }
        });
    }

    @Override
    public void onAudioReceivedLevel(final HashMap<String, String> levels) {
        // The levels map is handed over by reference, not copied, so the listener sees its
        // contents as they are when the Runnable runs.
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAudioReceivedLevel(levels);
            }
        });
    }

    @Override
    public void onConnectionStats(final StatusReport statusReport) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onConnectionStats(statusReport);
            }
        });
    }

    private void post(Runnable runnable){
        // Events arriving while the listener is null are dropped rather than queued.
        if (listener != null)
            handler.post(runnable);
    }
}
