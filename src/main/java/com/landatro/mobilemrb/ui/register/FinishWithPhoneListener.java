/*
 * Handles the positive button of a dialog shown by WXBindPhoneNumberActivity: it closes that
 * activity with RESULT_OK and hands the bound user's mobile number back to the caller.
 */
package com.landatro.mobilemrb.ui.register;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.landatro.mociremrb.bean.User;

class FinishWithPhoneListener implements MaterialDialog.SingleButtonCallback {

    final WXBindPhoneNumberActivity activity;
    final User user;

    FinishWithPhoneListener(WXBindPhoneNumberActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        Intent intent = new Intent();
        // With no user the intent carries no "phone" extra, but the result is still RESULT_OK and
        // the activity still finishes.
        if (user != null) {
            intent.putExtra("phone", user.getMobile());
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
