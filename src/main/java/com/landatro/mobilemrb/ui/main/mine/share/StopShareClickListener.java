/*
 * Per-row stop button handler. It keeps the row's record and passes it to the adapter's listener,
 * reading that listener at click time; it does nothing when no listener is set.
 */
package com.landatro.mobilemrb.ui.main.mine.share;

import android.view.View;

import com.landatro.mociremrb.bean.ShareRecord;

class StopShareClickListener implements View.OnClickListener {
    final ShareRecordAdapter adapter;
    final ShareRecord record;

    StopShareClickListener(ShareRecordAdapter shareRecordAdapter, ShareRecord shareRecord) {
        this.adapter = shareRecordAdapter;
        this.record = shareRecord;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onStopShare(record);
        }
    }
}
