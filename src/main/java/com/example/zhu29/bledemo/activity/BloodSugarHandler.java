/*
 * Sends one delayed command to the blood-sugar device each time waitingTime is armed. Message 0
 * writes a time command and message 1 writes a request command with argument 0, both to deviceSn.
 */
package com.example.zhu29.bledemo.activity;

import android.os.Handler;
import android.os.Message;

import com.example.zhu29.bledemo.util.HexUtil;

class BloodSugarHandler extends Handler {
    final BloodSugarActivity activity;

    @Override
    public void handleMessage(Message msg) {
        if (activity.waitingTime) {
            switch (msg.what) {
                case 0:
                    byte[] data2 = HexUtil.hexToBytes(BloodSugarActivity.buildTimeCommand());
                    activity.writeData(activity.deviceSn, data2);
                    break;
                case 1:
                    byte[] data3 = HexUtil.hexToBytes(BloodSugarActivity.buildRequestCommand(0));
                    activity.writeData(activity.deviceSn, data3);
                    break;
            }
            // The flag is cleared after any message, including an unknown what, so later messages
            // are ignored until waitingTime is set again.
            activity.waitingTime = false;
        }
    }

    BloodSugarHandler(BloodSugarActivity activity) {
        this.activity = activity;
    }
}
