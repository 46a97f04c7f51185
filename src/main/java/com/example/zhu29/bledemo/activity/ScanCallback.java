/*
 * Receives scan events for a ScanConsumer and updates the ThermometerActivity reached through it.
 * onStart and onFinish clear timerStopped, and onCancel sets it and shows the searching text.
 * onFinish then calls scheduleInfoRequest.
 */
package com.example.zhu29.bledemo.activity;

import android.util.Log;

import app.res.StringResources;
import app.res.listener.BleSearchListener;

import com.inuker.bluetooth.library.search.SearchResult;

class ScanCallback implements BleSearchListener {

    final ScanConsumer parent;

    ScanCallback(ScanConsumer parent){
        this.parent=parent;
    }

    @Override
    public void onStart() {
        Log.e("zdw", "---onScanCanceled-------");
        parent.activity.timerStopped = false;
    }

    @Override
    public void onCancel() {
        Log.e("zdw", "---onScanStarted-------");
        parent.activity.statusText.setText(StringResources.search_the_bluetooth);
        parent.activity.timerStopped = true;
    }

    @Override
    public void onFinish() {
        Log.e("zdw", "---onScanStop-------");
        parent.activity.timerStopped = false;
        parent.activity.scheduleInfoRequest();
    }

    @Override
    public void onDeviceFound(SearchResult device) {
        if (device == null) return;
        String mark = device.getName();
        // Only devices whose name contains the literal marker are passed on. A null name is
        // rejected first, because calling contains on null would throw.
        if(mark == null || !mark.contains("Bioland-IT")){
            return;
        }
        parent.activity.onDeviceFound(device);
    }
}
