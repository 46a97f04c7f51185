/*
 * Turns BLE connection events into state and view changes on the ThermometerActivity it is built
 * with, writing straight into that activity's fields. onStart and onError clear deviceSelected,
 * while onCancel and onComplete set it. onComplete also picks measureMode from the discovered GATT
 * services before calling connectAndSend, and onError hands control back to scheduleInfoRequest.
 */
package com.example.zhu29.bledemo.activity;

import android.util.Log;
import android.view.View;

import app.res.BleUuids;
import app.res.StringResources;
import app.res.listener.BleConnectListener;

import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;

class ConnectCallback implements BleConnectListener {

    final ThermometerActivity activity;

    ConnectCallback(ThermometerActivity parent){
        this.activity=parent;
    }

    @Override
    public void onStart() {
        Log.e("zdw", "---onConnectFail");
        activity.deviceSelected = false;
        activity.statusText.setText(StringResources.connect_failed);
        activity.progressBar.setVisibility(View.GONE);
        activity.startButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancel() {
        activity.startButton.setVisibility(View.GONE);
        activity.deviceSelected = true;
        activity.bluetoothManager.stopScan();
        activity.statusText.setText(StringResources.start_connect);
        activity.progressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public void onComplete(int profile, BleGattProfile services, String uuid) {
        Log.e("zdw", "---onConnectSuccess");
        activity.progressBar.setVisibility(View.GONE);
        activity.statusText.setText(StringResources.connect_success);

        // Mode defaults to 0 and becomes 1 only if some service UUID string equals
        // BleUuids.uuidFfb0; the loop stops at the first match.
        activity.measureMode = 0;
        for (BleGattService service : services.getServices()){
            if (service.getUUID().toString().equals(BleUuids.uuidFfb0)){
                activity.measureMode  = 1;
                break;
            }
        }
        // measureMode is already decided by the time connectAndSend runs.
        activity.connectAndSend();
        activity.deviceSelected = true;
        activity.enabled = true;
    }

    @Override
    public void onError(String s) {
        Log.e("zdw", "---onDisConnected");
        activity.statusText.setText(StringResources.bluetooth_connect_cancel);
        activity.deviceSelected = false;
        activity.scheduleInfoRequest();
    }
}
