/*
 * Write-result callback for SocketActivity that holds the bytes that were written.
 */
package com.example.zhu29.bledemo.activity;

import app.res.StringResources;
import app.res.listener.BleStateListener;

import java.util.Arrays;

class SocketWriteCallback implements BleStateListener {
    final SocketActivity activity;
    final byte[] data;

    SocketWriteCallback(SocketActivity activity, byte[] data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onStart() {
        String text = activity.getString(StringResources.write_data_ok);
        String log = text + Arrays.toString(data);
        android.util.Log.e("zdw", log);
        // Byte 2 of the written frame picks the follow-up: 0 queues handler message 0 and any
        // other value queues message 1, each after 3000 ms. SocketHandler acts only if
        // waitingReply is still true then. The frame must be at least three bytes long.
        byte status = data[2];
        if (status == 0x00) {
            activity.handler.sendEmptyMessageDelayed(0, 3000);
        } else {
            activity.handler.sendEmptyMessageDelayed(1, 3000);
        }
    }

    /**
     * A failure is only logged; nothing is retried from here.
     */
    @Override
    public void onStateChanged(int state) {
        String text = activity.getString(StringResources.write_data_error);
        String log = text + Arrays.toString(data);
        android.util.Log.e("zdw", log);
    }
}
