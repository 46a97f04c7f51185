/*
 * Same flow as ThermometerIndicateCallbackA, except that the outgoing command in onStart and every
 * incoming frame in onData are also appended to the activity's on-screen log as hex pairs.
 */
package com.example.zhu29.bledemo.activity;

import android.view.View;

import app.res.StringResources;
import app.res.listener.BleDataListener;

import com.example.zhu29.bledemo.util.HexUtil;

import java.util.Arrays;

class ThermometerIndicateCallbackB implements BleDataListener {
    final ThermometerActivity activity;

    ThermometerIndicateCallbackB(ThermometerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        android.util.Log.e("zdw", activity.getString(StringResources.indicate_success));
        //同步指令
        try {
            // Blocks the delivering thread for 500 ms before the first write.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        byte[] hexToBytes = HexUtil.hexToBytes(ThermometerActivity.buildCommand(0));
        String bytesToHex = HexUtil.bytesToHex(hexToBytes, hexToBytes.length);
        String[] splitHexPairs = HexUtil.splitHexPairs(bytesToHex);
        String appendContent = "\n写入数据(16进制)：" + Arrays.toString(splitHexPairs);
        // Appended before sending, so the line appears even if the write later fails.
        activity.appendContent(appendContent);
        activity.sendData(activity.searchResult.getAddress(), hexToBytes);
    }

    @Override
    public void onProgress(int progress) {
        String text = activity.getString(StringResources.indicate_failure);
        String log = text + "，code:--" + progress;
        android.util.Log.e("zdw", log);
        activity.statusText.setText(StringResources.bluetooth_search);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.scheduleInfoRequest();
    }

    @Override
    public void onData(byte[] data) {

        String bytesToHex = HexUtil.bytesToHex(data, data.length);
        String[] splitHexPairs = HexUtil.splitHexPairs(bytesToHex);
        String appendContent = "\n体温计返回(16进制)：" + Arrays.toString(splitHexPairs);
        activity.appendContent(appendContent);
        String text = activity.getString(StringResources.get_device_data);
        String log = text + "--" + Arrays.toString(data);
        android.util.Log.e("zdw", log);
        // Every frame reaches all three parsers in this order; each has to ignore frames meant for
        // the others.
        activity.handleCheckResponse(data);
        activity.handleDeviceInfo(data);
        activity.showMeasurement(data);
    }
}
