/*
 * Shows the password hint, at the size from a dimension resource, only while the password field
 * has focus, and removes the hint when focus leaves.
 */
package com.landatro.mobilemrb.ui.login;

import android.view.View;

import com.landatro.mociremrb.format.AppUtils;
import com.belrirel.fsyy.R;

class PswdFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    PswdFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            AppUtils.setHintWithSize(activity, activity.mEtPswd, activity.getString(R.string.hint_pswd_text), R.dimen.txt_57pt);
        } else {
            activity.mEtPswd.setHint(null);
        }
    }
}
