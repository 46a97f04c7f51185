/*
 * Closes the image activity when the dialog button it is attached to is pressed, whatever the
 * dialog or action.
 */
package com.landatro.mobilemrb.ui.main.emr.dcmScan;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DialogFinishCallback implements MaterialDialog.SingleButtonCallback {
   final DcmImageShowActivity activity;

   DialogFinishCallback(DcmImageShowActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(MaterialDialog dialog, DialogAction which) {
      this.activity.finish();
   }
}
