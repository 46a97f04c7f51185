/*
 * Input callback for the attempts-exceeded password dialog; onInput does nothing, and
 * FingerprintToggleListener reads the typed password from the dialog's field.
 */
package com.landatro.mobilemrb.ui.main.mine.security;

import com.afollestad.materialdialogs.MaterialDialog;

class AttemptsInputCallback implements MaterialDialog.InputCallback {
    final SecuritySettingActivity activity;

    AttemptsInputCallback(SecuritySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {

    }
}
