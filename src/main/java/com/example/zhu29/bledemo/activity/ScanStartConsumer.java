/*
 * RxJava consumer that ignores the emitted item and starts a scan, passing itself to ScanListener
 * so the listener can reach the activity.
 */
package com.example.zhu29.bledemo.activity;

import io.reactivex.functions.Consumer;

class ScanStartConsumer implements Consumer<Object> {
    final SocketActivity activity;

    ScanStartConsumer(SocketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object any) throws Exception {
        activity.bleManager.startScan(new ScanListener(this));
    }
}
