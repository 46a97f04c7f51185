/*
 * Logs the outcome of one write to the device. onStart logs a success message and onStateChanged
 * logs an error message, and both print the exact byte array the listener was built with.
 */
package com.example.zhu29.bledemo.activity;

import android.util.Log;

import app.res.StringResources;
import app.res.listener.BleStateListener;

import java.util.Arrays;

class BloodPressureWriteListener implements BleStateListener {
    final byte[] data;
    final BloodPressureActivity activity;

    @Override
    public void onStart() {
        Log.e("BleLog", this.activity.getString(StringResources.write_data_ok) + Arrays.toString(this.data));
    }

    @Override
    public void onStateChanged(int state) {
        Log.e("BleLog", this.activity.getString(StringResources.write_data_error) + Arrays.toString(this.data));
    }

    BloodPressureWriteListener(BloodPressureActivity activity, byte[] data) {
        this.activity = activity;
        this.data = data;
    }
}
