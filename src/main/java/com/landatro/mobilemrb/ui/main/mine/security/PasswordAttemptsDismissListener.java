/*
 * Close handler of the attempts-exceeded dialog. It leaves both switches disabled, so their state
 * changes only through the dialogs.
 */
package com.landatro.mobilemrb.ui.main.mine.security;

import android.content.DialogInterface;

class PasswordAttemptsDismissListener implements DialogInterface.OnDismissListener {
    final SecuritySettingActivity activity;

    PasswordAttemptsDismissListener(SecuritySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.mSbFingerprint.setEnabled(false);
        activity.mSbPassword.setEnabled(false);
    }
}
