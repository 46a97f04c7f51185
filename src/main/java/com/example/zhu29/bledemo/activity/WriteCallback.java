package com.example.zhu29.bledemo.activity;

import android.util.Log;

import app.res.StringResources;
import app.res.listener.BleStateListener;

import java.util.Arrays;

/**
 * Once a frame is written, asks BloodSugarHandler to follow it up in 3 s unless the meter has
 * answered by then: after the request frame (command 0) the time-sync frame, after any other the
 * request again.
 */
class WriteCallback implements BleStateListener {
    final BloodSugarActivity activity;
    final byte[] data;

    WriteCallback(BloodSugarActivity activity, byte[] data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onStart() {
        Log.e("BleLog", activity.getString(StringResources.write_data_ok) + Arrays.toString(data));
        activity.handler.sendEmptyMessageDelayed(data[2] == 0x00 ? 0 : 1, 3000);
    }

    @Override
    public void onStateChanged(int state) {
        Log.e("BleLog", activity.getString(StringResources.write_data_error) + Arrays.toString(data));
    }
}
