/*
 * Switches the password field's hint with its focus: on gaining focus it sets the minimum-length
 * hint at the txt_57pt size through AppUtils, and on losing focus it removes the hint altogether.
 */
package com.landatro.mobilemrb.ui.register;

import android.view.View;

import com.landatro.mociremrb.format.AppUtils;
import com.belrirel.fsyy.R;

class PasswordFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    PasswordFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            AppUtils.setHintWithSize(activity, activity.mEtPswd,
                    activity.getString(R.string.hint_pswd_min_length),
                    R.dimen.txt_57pt);
        } else {
            activity.mEtPswd.setHint(null);
        }
    }
}
