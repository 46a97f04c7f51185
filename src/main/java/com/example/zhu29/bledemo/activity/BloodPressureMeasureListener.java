/*
 * Starts a blood-pressure measurement on click by setting the status text and writing a time frame
 * built with argument 1 to the stored device address.
 */
package com.example.zhu29.bledemo.activity;

import android.view.View;

import com.example.zhu29.bledemo.util.FrameBuilder;
import com.example.zhu29.bledemo.util.HexUtil;
import com.zhuxing.baseframe.utils.ToastUtils;

class BloodPressureMeasureListener implements View.OnClickListener {
    final BloodPressureActivity activity;

    @Override
    public void onClick(View v) {
        // As with the row tap, a null manager skips the Bluetooth check.
        if (activity.bluetoothManager != null && !activity.bluetoothManager.isBluetoothEnabled()) {
            ToastUtils.show(activity, "请打开蓝牙");
        } else {
            activity.stateText.setText("测量中");
            byte[] data = HexUtil.hexToBytes(FrameBuilder.buildTimeFrame(1));
            // Targets the address that was stored when a scan row was tapped.
            activity.writeData(activity.deviceAddress, data);
        }
    }

    BloodPressureMeasureListener(BloodPressureActivity activity) {
        this.activity = activity;
    }
}
