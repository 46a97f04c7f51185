/*
 * Answers a stop-share request with a confirmation dialog. The negative button just closes the
 * dialog. The positive button hands this listener and the record to ConfirmDeleteListener.
 */
package com.landatro.mobilemrb.ui.main.mine.share;

import android.app.AlertDialog;

import com.landatro.mociremrb.bean.ShareRecord;
import com.belrirel.fsyy.R;

class StopShareDialogListener implements ShareRecordAdapter.OnStopShareListener {
    final ShareManageActivity activity;

    StopShareDialogListener(ShareManageActivity shareManageActivity) {
        this.activity = shareManageActivity;
    }

    @Override
    public void onStopShare(ShareRecord shareRecord) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.dialog_msg_stop_share)
                .setNegativeButton(R.string.dialog_navigative_txt, null)
                .setPositiveButton(R.string.dialog_positive_txt, new ConfirmDeleteListener(this, shareRecord)).show();
    }
}
