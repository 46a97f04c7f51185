/*
 * RxJava consumer that ignores the emitted item and only asks the activity to schedule its next
 * delayed start.
 */
package com.example.zhu29.bledemo.activity;

import io.reactivex.functions.Consumer;

class ScanStopConsumer implements Consumer<Object> {
    final SocketActivity activity;

    ScanStopConsumer(SocketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object any) throws Exception {
        activity.scheduleDelayedStart();
    }
}
