/*
 * Starts a Bluetooth scan each time its Rx stream emits, ignoring the emitted value, with a new
 * ScanCallback wired back to this consumer.
 */
package com.example.zhu29.bledemo.activity;

import io.reactivex.functions.Consumer;

class ScanConsumer implements Consumer<Object> {

    final ThermometerActivity activity;

    ScanConsumer(ThermometerActivity activity){
        this.activity=activity;
    }

    @Override
    public void accept(Object o) throws Exception {
        activity.bluetoothManager.startScan(new ScanCallback(this));
    }
}
