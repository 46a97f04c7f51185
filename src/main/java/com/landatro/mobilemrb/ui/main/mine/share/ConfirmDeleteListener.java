/*
 * Dialog button callback. It asks ShareManageActivity to stop sharing the captured record, and it
 * reaches the activity through the StopShareDialogListener that created it.
 */
package com.landatro.mobilemrb.ui.main.mine.share;

import android.content.DialogInterface;

import com.landatro.mociremrb.bean.ShareRecord;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
  final StopShareDialogListener outer;
  final ShareRecord record;

  ConfirmDeleteListener(StopShareDialogListener outer, ShareRecord record) {
    this.outer = outer;
    this.record = record;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    outer.activity.deleteRecord(record);
  }
}
