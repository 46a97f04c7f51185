/*
 * Notification callbacks for SocketActivity. onStart waits, then logs and writes the time command
 * built with argument 0. onProgress logs the failure code, shows the searching state and schedules
 * a new start. onData logs each frame in hex and hands it to three parsers.
 */
package com.example.zhu29.bledemo.activity;

import android.view.View;

import app.res.StringResources;
import app.res.listener.BleDataListener;

import com.example.zhu29.bledemo.util.HexUtil;

import java.util.Arrays;

class SocketIndicateCallback implements BleDataListener {
    final SocketActivity activity;

    SocketIndicateCallback(SocketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        android.util.Log.e("zdw", activity.getString(StringResources.indicate_success));
        //同步指令
        try {
            // Blocks whichever thread delivers onStart for 500 ms before the first write.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        byte[] hexToBytes = HexUtil.hexToBytes(SocketActivity.buildTimeCommand(0));
        String bytesToHex = HexUtil.bytesToHex(hexToBytes, hexToBytes.length);
        String[] splitHexPairs = HexUtil.splitHexPairs(bytesToHex);
        String appendContent = "\n写入数据(16进制)：" + Arrays.toString(splitHexPairs);
        activity.appendLog(appendContent);
        // Set before sendPacket, so the flag is already true when the write's callbacks run.
        activity.overwriteLast = true;
        activity.sendPacket(activity.device.getAddress(), hexToBytes);
    }

    @Override
    public void onProgress(int progress) {
        String text = activity.getString(StringResources.indicate_failure);
        String log = text + "，code:--" + progress;
        android.util.Log.e("zdw", log);
        activity.statusText.setText(StringResources.bluetooth_search);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.scheduleDelayedStart();
    }

    @Override
    public void onData(byte[] data) {
        String bytesToHex = HexUtil.bytesToHex(data, data.length);
        String[] parts = HexUtil.splitHexPairs(bytesToHex);
        String line = "\n血糖仪返回(16进制)：" + Arrays.toString(parts);
        activity.appendLog(line);
        String key = activity.getString(StringResources.get_device_data) + "--";
        android.util.Log.e("zdw", key + Arrays.toString(data));
        // Every frame goes to all three parsers in this order, never to just one, so each parser
        // has to ignore frames it does not handle.
        activity.handleCheckResponse(data);
        activity.handleDeviceInfo(data);
        activity.showMeasurement(data);
    }
}
