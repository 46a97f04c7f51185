/*
 * Closes WXRegisterActivity from a dialog button, returning RESULT_OK with the user's mobile in
 * the "phone" extra, then finishing.
 */
package com.landatro.mobilemrb.ui.register;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.landatro.mociremrb.bean.User;

class WXRegisterFinishCallback implements MaterialDialog.SingleButtonCallback {
    final WXRegisterActivity activity;
    final User user;

    WXRegisterFinishCallback(WXRegisterActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        Intent intent = new Intent();
        // A null user still yields RESULT_OK, only without the "phone" extra.
        if (user != null)
            intent.putExtra("phone", user.getMobile());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
