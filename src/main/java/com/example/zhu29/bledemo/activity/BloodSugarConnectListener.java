/*
 * Routes connection results for the blood-sugar screen. A completed connection calls
 * connectAndShow with the device MAC, and an error calls onDisconnected; start and cancel do
 * nothing.
 */
package com.example.zhu29.bledemo.activity;

import app.res.listener.BleConnectListener;

import com.inuker.bluetooth.library.model.BleGattProfile;

class BloodSugarConnectListener implements BleConnectListener {
    final BloodSugarActivity activity;

    @Override
    public void onStart() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onComplete(int code, BleGattProfile profile, String mac) {
        activity.connectAndShow(mac);
    }

    @Override
    public void onError(String mac) {
        activity.onDisconnected();
    }

    BloodSugarConnectListener(BloodSugarActivity activity) {
        this.activity = activity;
    }
}
