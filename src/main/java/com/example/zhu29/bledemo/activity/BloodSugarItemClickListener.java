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

class BloodSugarItemClickListener extends OnItemClickListener {
    final BloodSugarActivity activity;

    BloodSugarItemClickListener(BloodSugarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null bluetoothManager does not block the tap; only a manager that reports Bluetooth
        // disabled shows the toast instead.
        if (activity.bluetoothManager != null && !activity.bluetoothManager.isBluetoothEnabled()) {
            ToastUtils.show(activity, "请打开蓝牙");
        } else {
            // deviceSn holds the row's address before connecting so that the handler and
            // disconnects target this device.
            activity.deviceSn = ((SearchResult) activity.adapter.getData().get(position)).getAddress();
            activity.connectDevice(((SearchResult) activity.adapter.getData().get(position)).getAddress());
        }
    }
}
