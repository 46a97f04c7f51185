/*
 * Connection callbacks for SocketActivity that write straight into its fields and views. onStart
 * shows the failure text and restores the start button; onError shows the cancel text. Both clear
 * deviceSelected, and onError also clears connected. onCancel marks a device as selected and shows
 * progress. onComplete hides progress, requests data, then sets deviceSelected, connected and
 * scanning.
 */
package com.example.zhu29.bledemo.activity;

import android.view.View;

import app.res.StringResources;
import app.res.listener.BleConnectListener;

import com.inuker.bluetooth.library.model.BleGattProfile;

class ConnectStatusListener implements BleConnectListener {
    final SocketActivity activity;

    ConnectStatusListener(SocketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        android.util.Log.e("zdw", "---onConnectFail");
        activity.deviceSelected = false;
        activity.statusText.setText(StringResources.connect_failed);
        activity.progressBar.setVisibility(View.GONE);
        activity.startButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancel() {
        activity.startButton.setVisibility(View.GONE);
        activity.deviceSelected = true;//选中设备
        activity.statusText.setText(StringResources.start_connect);
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete(int code, BleGattProfile profile, String mac) {
        android.util.Log.e("zdw", "---onConnectSuccess");
        activity.progressBar.setVisibility(View.GONE);
        activity.statusText.setText(StringResources.connect_success);
        // requestData runs before the flags below are set, so anything it reads still sees the
        // earlier values of connected and scanning.
        activity.requestData();
        activity.deviceSelected = true;
        activity.connected = true;
        activity.scanning = true;
    }

    @Override
    public void onError(String error) {
        android.util.Log.e("zdw", "---onDisConnected");
        activity.statusText.setText(StringResources.bluetooth_connect_cancel);
        //断开连接
        activity.connected = false;//断开连接
        activity.deviceSelected = false;//未选中设备
    }
}
