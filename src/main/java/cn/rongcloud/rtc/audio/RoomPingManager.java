/*
 * Pings a room through the IM client on a Handler loop while running, resets the failure count on
 * each success, and on the third failure in a row stops itself and reports the room as lost.
 * startPing schedules the first ping one interval out; stopPing clears the flag and removes any
 * pending ping.
 */
package cn.rongcloud.rtc.audio;

import android.os.Handler;

import cn.rongcloud.rtc.utils.FinLog;

import io.rong.imlib.IMLibRTCClient;
import io.rong.imlib.RongIMClient;

/**
 * Keeps the room membership alive: pings the room every interval; after three failed pings in a
 * row the room counts as lost.
 */
public class RoomPingManager {
    public interface OnLostListener {
        void onRoomLost(String roomId);
    }

    private static final long INTERVAL_MS = 10_000;
    private final String roomId;
    private final Handler handler;
    private final OnLostListener listener;
    private int failures;
    private boolean running;

    /**
     * Sends, then reschedules without waiting for the reply, so replies and later pings may
     * interleave.
     */
    private final Runnable ping = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            IMLibRTCClient.getInstance().sendRTCPing(roomId, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean ok) {
                    failures = 0;
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    FinLog.w("RoomPingManager", "ping failed: " + errorCode);
                    // The running check keeps a reply that arrives after stopPing from reporting
                    // loss; with the first ping at 10 s, three straight failures end it after
                    // about 30 s.
                    if (++failures >= 3 && running) {
                        stopPing();
                        listener.onRoomLost(roomId);
                    }
                }
            });
            if (running) {
                handler.postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public RoomPingManager(String roomId, Handler handler, OnLostListener listener) {
        this.roomId = roomId;
        this.handler = handler;
        this.listener = listener;
    }

    public void startPing() {
        running = true;
        failures = 0;
        handler.postDelayed(ping, INTERVAL_MS);
    }

    public void stopPing() {
        running = false;
        handler.removeCallbacks(ping);
    }
}
