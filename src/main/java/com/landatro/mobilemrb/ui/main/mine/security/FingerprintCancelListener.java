/*
 * Cancel-button handler of the fingerprint dialog. It marks the activity so the error that
 * authentication reports next does not open the lockout dialog.
 */
package com.landatro.mobilemrb.ui.main.mine.security;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class FingerprintCancelListener implements MaterialDialog.SingleButtonCallback {
    final SecuritySettingActivity activity;

    FingerprintCancelListener(SecuritySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // FingerprintAuthCallback.onAuthenticationError reads this flag and then resets it.
        activity. fingerprintCancelled = true;
    }
}
