/*
 * Filters Bluetooth scan results for the blood-sugar screen and adds each new device whose name
 * contains "Bioland-BGM" to the activity's list. It also sets the tvStart text when scanning is
 * cancelled or finishes.
 */
package com.example.zhu29.bledemo.activity;

import android.util.Log;
import android.view.View;

import app.res.StringResources;
import app.res.listener.BleSearchListener;

import com.zhuxing.baseframe.utils.ToastUtils;
import com.inuker.bluetooth.library.search.SearchResult;

class BloodSugarScanListener implements BleSearchListener{
    final BloodSugarActivity activity;

    @Override
    public void onDeviceFound(SearchResult result) {
        // A null result shows a toast and ends handling here.
        if (result == null) {
            ToastUtils.show(this.activity, "为搜索到血压仪设备");
            return;
        }

        // Devices with no name, or with a name lacking the model marker, are skipped without
        // notice.
        if (result.getName() == null || !result.getName().contains("Bioland-BGM")) {
            return;
        }

        // contains relies on SearchResult equality to keep one device from appearing twice; the
        // list becomes visible once a row is added.
        if (!this.activity.adapter.getData().contains(result)) {
            this.activity.adapter.addData(result);
            this.activity.recyclerView.setVisibility(View.VISIBLE);

        }
        Log.e("BleLog", "onScanning");
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCancel() {
        // Passing null replaces the adapter data, which empties the list.
        this.activity.adapter.setNewData(null);
        activity.tvStart.setText(StringResources.stop);
        Log.e("BleLog", "onScanStarted");
    }

    @Override
    public void onFinish() {
        this.activity.tvStart.setText(StringResources.start);
        Log.e("BleLog", "onScanFinished");
    }

    BloodSugarScanListener(BloodSugarActivity activity) {
        this.activity = activity;
    }

}
