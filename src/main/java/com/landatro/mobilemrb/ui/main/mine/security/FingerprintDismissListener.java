/*
 * Close handler of the fingerprint dialog. It stops any authentication still running through the
 * shared signal and leaves both switches disabled, as initData set them.
 */
package com.landatro.mobilemrb.ui.main.mine.security;

import android.content.DialogInterface;

class FingerprintDismissListener implements DialogInterface.OnDismissListener {
    final SecuritySettingActivity activity;

    FingerprintDismissListener(SecuritySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A canceled signal is replaced in showFingerprintDialog before the next authentication.
        if (activity.cancellationSignal != null) {
            activity.cancellationSignal.cancel();
        }
        activity.mSbFingerprint.setEnabled(false);
        activity.mSbPassword.setEnabled(false);
    }
}
