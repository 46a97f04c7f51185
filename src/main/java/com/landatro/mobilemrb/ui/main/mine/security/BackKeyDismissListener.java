/*
 * Key listener for the fingerprint dialog. It returns true for the back key, which consumes the
 * event, so back cannot close the dialog; other keys pass on.
 */
package com.landatro.mobilemrb.ui.main.mine.security;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    final SecuritySettingActivity activity;

    BackKeyDismissListener(SecuritySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
