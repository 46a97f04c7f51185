/*
 * Scan callbacks for SocketActivity, reached through the ScanStartConsumer that created this
 * listener. onStart and onFinish clear stopped and schedule another delayed start, so scanning
 * repeats. onCancel sets stopped and schedules nothing.
 */
package com.example.zhu29.bledemo.activity;

import app.res.listener.BleSearchListener;

import com.inuker.bluetooth.library.search.SearchResult;

class ScanListener implements BleSearchListener {
    final ScanStartConsumer consumer;

    ScanListener(ScanStartConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onStart() {
        String log = "---onScanCanceled-------";
        android.util.Log.e("zdw", log);
        consumer.activity.stopped = false;
        consumer.activity.scheduleDelayedStart();
    }

    @Override
    public void onCancel() {
        String log = "---onScanStarted-------";
        android.util.Log.e("zdw", log);
        consumer.activity.stopped = true;
    }

    @Override
    public void onFinish() {
        String log = "---onScanStop-------";
        android.util.Log.e("zdw", log);
        consumer.activity.stopped = false;
        consumer.activity.scheduleDelayedStart();
    }

    @Override
    public void onDeviceFound(SearchResult searchResult) {
        if (searchResult == null) {
            return;
        }
        String name = searchResult.getName();
        // Drops results with no name or whose name lacks the substring checked here; only matching
        // devices reach handleScanResult.
        if (name == null || !name.contains("ioland")) {
            return;
        }
        consumer.activity.handleScanResult(searchResult);
    }
}
