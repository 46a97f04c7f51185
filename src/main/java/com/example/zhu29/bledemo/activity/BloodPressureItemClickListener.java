/*
 * Turns a tap on a scan-result row into a connection attempt to that device, unless Bluetooth is
 * reported off.
 */
package com.example.zhu29.bledemo.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.zhuxing.baseframe.utils.ToastUtils;
import com.inuker.bluetooth.library.search.SearchResult;

class BloodPressureItemClickListener extends OnItemClickListener {
    final BloodPressureActivity activity;

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null bluetoothManager does not block the tap; only a manager that reports Bluetooth
        // disabled shows the toast instead of connecting.
        if (activity.bluetoothManager != null && !activity.bluetoothManager.isBluetoothEnabled()) {
            ToastUtils.show(activity, "请打开蓝牙");
        } else {
            // The address is stored before connecting so that later writes and disconnects target
            // this device.
            activity.deviceAddress = ((SearchResult) activity.adapter.getData().get(position)).getAddress();
            activity.connectDevice(((SearchResult) activity.adapter.getData().get(position)).getAddress());
        }
    }

    BloodPressureItemClickListener(BloodPressureActivity activity) {
        this.activity = activity;
    }
}
