/*
 * Confirm button of the cancel-reason picker. It reads which of two radio buttons is checked and
 * sends the cancel request, with that button's text as the reason, for the current session user
 * and the activity's consult bill. Then it closes the cancel dialog.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.view.View;
import android.widget.RadioButton;

import com.landatro.mociremrb.cache.SessionCache;

class ConsultPickerConfirmListener implements View.OnClickListener {

    final ConversationActivity activity;
    final RadioButton firstRadioButton;
    final RadioButton secondRadioButton;

    ConsultPickerConfirmListener(ConversationActivity activity, RadioButton firstRadioButton, RadioButton secondRadioButton) {
        this.activity = activity;
        this.firstRadioButton = firstRadioButton;
        this.secondRadioButton = secondRadioButton;
    }

    @Override
    public void onClick(View v) {
        String currentUserId = SessionCache.getInstance().getCurrentUser().getUserId();
        String firstRadioText = "";
        if (firstRadioButton.isChecked()) {
            firstRadioText = firstRadioButton.getText().toString().trim();
        }
        // Seeding from the first text means the second button wins when both are checked, the
        // first text applies when only it is checked, and "" goes out when neither is.
        String secondRadioText = firstRadioText;
        if (secondRadioButton.isChecked()) {
            secondRadioText = secondRadioButton.getText().toString().trim();
        }
        activity.requestCancelWithReason(currentUserId, activity.consultBillId, secondRadioText);
        if (activity.cancelDialog != null
                && activity.cancelDialog.getOwnerActivity() != null
                && !activity.cancelDialog.getOwnerActivity().isFinishing()) {
            activity.cancelDialog.dismiss();
        }
    }
}
