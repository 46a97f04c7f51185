/*
 * Write-result callback for ThermometerActivity that only logs the written bytes, as success in
 * onStart or as an error in onStateChanged. The state value is not used and nothing is retried.
 */
package com.example.zhu29.bledemo.activity;

import app.res.StringResources;
import app.res.listener.BleStateListener;

import java.util.Arrays;

class ThermometerWriteCallbackA implements BleStateListener {
    final ThermometerActivity activity;
    final byte[] data;

    ThermometerWriteCallbackA(ThermometerActivity activity, byte[] data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onStart() {
        String text = activity.getString(StringResources.write_data_ok);
        String log = text + Arrays.toString(data);
        android.util.Log.e("zdw", log);
    }

    @Override
    public void onStateChanged(int state) {
        String text = activity.getString(StringResources.write_data_error);
        String log = text + Arrays.toString(data);
        android.util.Log.e("zdw", log);
    }
}
