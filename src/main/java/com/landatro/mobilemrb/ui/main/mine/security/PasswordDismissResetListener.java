/*
 * Close handler of the password dialog. It runs on confirm and on cancel and keeps both switches
 * disabled, as initData left them.
 */
package com.landatro.mobilemrb.ui.main.mine.security;

import android.content.DialogInterface;

class PasswordDismissResetListener implements DialogInterface.OnDismissListener {
    final SecuritySettingActivity activity;

    PasswordDismissResetListener(SecuritySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.mSbPassword.setEnabled(false);
        activity.mSbFingerprint.setEnabled(false);
    }
}
