/*
 * Click listener that closes the activity's cancel dialog. It skips the dismiss when the dialog is
 * null, has no owner activity, or its owner is finishing.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {

    final ConversationActivity activity;

    DialogDismissClickListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.cancelDialog != null
                && activity.cancelDialog.getOwnerActivity() != null
                && !activity.cancelDialog.getOwnerActivity().isFinishing()) {
            activity.cancelDialog.dismiss();
        }
    }
}
