/*
 * Handles the indication channel for a blood-pressure device at one address. Once indications
 * start, it writes a time frame built with argument 0. Each incoming packet is logged and then
 * sent to the activity's data or result parser according to its length and third byte.
 */
package com.example.zhu29.bledemo.activity;

import android.util.Log;

import app.res.StringResources;
import app.res.listener.BleDataListener;

import com.example.zhu29.bledemo.util.FrameBuilder;
import com.example.zhu29.bledemo.util.HexUtil;

import java.util.Arrays;

class BloodPressureNotifyListener implements BleDataListener {
    final BloodPressureActivity activity;
    final String address;

    @Override
    public void onStart() {
        Log.e("BleLog", this.activity.getString(StringResources.indicate_success));
        // Blocks the calling thread for 500 ms before the first write; an interrupt is only
        // printed, and the write still happens.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        byte[] data = HexUtil.hexToBytes(FrameBuilder.buildTimeFrame(0));
        this.activity.writeData(this.address, data);
    }

    @Override
    public void onProgress(int progress) {
        Log.e("BleLog", this.activity.getString(StringResources.indicate_failure));
    }

    @Override
    public void onData(byte[] data) {
        Log.e("BleLog", this.activity.getString(StringResources.get_device_data) + Arrays.toString(data));
        // Frames of exactly 15 or 18 bytes skip onDataReceived; frames of every other length go to
        // it.
        if (data.length != 15 && data.length != 18) {
            this.activity.onDataReceived(data);
        }

        // This check is independent of the one above. A 15-byte frame whose byte 2 is 0x00 reaches
        // only parseResultPacket, while a 20-byte frame with the same byte reaches both.
        if (data.length > 3 && data[2] == (byte) 0x00) {
            this.activity.parseResultPacket(data);
        }
    }

    BloodPressureNotifyListener(BloodPressureActivity activity, String address) {
        this.activity = activity;
        this.address = address;
    }
}
