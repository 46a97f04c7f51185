/*
 * Input callback for the password dialog; onInput does nothing, and PasswordToggleListener reads
 * the field on confirm.
 */
package com.landatro.mobilemrb.ui.main.mine.security;

import com.afollestad.materialdialogs.MaterialDialog;

class PasswordInputCallback implements MaterialDialog.InputCallback {
    final SecuritySettingActivity activity;

    PasswordInputCallback(SecuritySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
    }
}
