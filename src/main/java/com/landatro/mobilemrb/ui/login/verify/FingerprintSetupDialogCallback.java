/*
 * Handles the button of the dialog shown when the fingerprint helper returns no manager. It opens
 * the login screen with the stored phone number as the "phone" extra and finishes the verify
 * screen, whose onDestroy cancels the fingerprint signal.
 */
package com.landatro.mobilemrb.ui.login.verify;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.landatro.mobilemrb.ui.login.LoginActivity;
import com.zhuxing.baseframe.utils.SPUtils;

class FingerprintSetupDialogCallback implements MaterialDialog.SingleButtonCallback {
    private final VerifyLoginActivity activity;

    FingerprintSetupDialogCallback(VerifyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        Intent it = new Intent(activity, LoginActivity.class);
        it.putExtra("phone", SPUtils.getInstance().getString("user_phone"));
        activity.startActivity(it);
        activity.finish();
    }
}
