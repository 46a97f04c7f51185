/*
 * Handles indications from a blood-sugar device at one address. Once indications start, it marks
 * the activity as measuring and writes a time frame built with argument 0. Every incoming packet
 * is then passed to three parsers on the activity.
 */
package com.example.zhu29.bledemo.activity;

import android.util.Log;

import app.res.StringResources;
import app.res.listener.BleDataListener;

import com.example.zhu29.bledemo.util.FrameBuilder;
import com.example.zhu29.bledemo.util.HexUtil;

class BloodSugarNotifyListener implements BleDataListener {
    final BloodSugarActivity activity;
    final String address;

    @Override
    public void onStart() {
        Log.e("BleLog", this.activity.getString(StringResources.indicate_success));

        // Blocks the calling thread for 500 ms before the first write; an interrupt is only
        // printed, and the write still proceeds.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        byte[] data = HexUtil.hexToBytes(FrameBuilder.buildTimeFrame(0));
        // measuring is set before the write, so it is already true when the frame goes out.
        this.activity.measuring = true;
        this.activity.writeData(this.address, data);
    }

    @Override
    public void onProgress(int progress) {
        Log.e("BleLog", this.activity.getString(StringResources.indicate_failure));
    }

    @Override
    public void onData(byte[] data) {
        // Each packet reaches all three handlers in this order, so each handler must filter out
        // frames that are not its own.
        this.activity.handleCheckResponse(data);
        this.activity.handleMeasurement(data);
        this.activity.handleDeviceInfo(data);
    }

    BloodSugarNotifyListener(BloodSugarActivity activity, String address) {
        this.activity = activity;
        this.address = address;
    }
}
