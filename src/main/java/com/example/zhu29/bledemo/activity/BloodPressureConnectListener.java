/*
 * Routes connection results for the blood-pressure screen. A completed connection makes the
 * activity subscribe to the device by its MAC, and an error makes it show the disconnected state;
 * start and cancel do nothing.
 */
package com.example.zhu29.bledemo.activity;

import app.res.listener.BleConnectListener;

import com.inuker.bluetooth.library.model.BleGattProfile;

class BloodPressureConnectListener implements BleConnectListener {
    final BloodPressureActivity activity;

    @Override
    public void onStart() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onComplete(int code, BleGattProfile profile, String mac) {
        activity.subscribeDevice(mac);
    }

    @Override
    public void onError(String mac) {
        activity.showDisconnected();
    }

    BloodPressureConnectListener(BloodPressureActivity activity) {
        this.activity = activity;
    }
}
