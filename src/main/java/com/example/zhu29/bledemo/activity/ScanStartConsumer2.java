/*
 * Calls scheduleInfoRequest on its ThermometerActivity whenever its Rx stream emits, ignoring the
 * emitted value.
 */
package com.example.zhu29.bledemo.activity;

import io.reactivex.functions.Consumer;

class ScanStartConsumer2 implements Consumer<Object> {

    final ThermometerActivity activity;

    ScanStartConsumer2(ThermometerActivity activity){
        this.activity=activity;
    }

    @Override
    public void accept(Object o) throws Exception {
        activity.scheduleInfoRequest();
    }
}
