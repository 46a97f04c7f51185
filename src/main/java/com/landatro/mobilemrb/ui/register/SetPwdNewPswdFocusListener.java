/*
 * Does the same for mEtNewPswd: it shows the minimum-length hint at txt_57pt size while the field
 * is focused.
 */
package com.landatro.mobilemrb.ui.register;

import android.view.View;

import com.landatro.mociremrb.format.AppUtils;
import com.belrirel.fsyy.R;

class SetPwdNewPswdFocusListener implements View.OnFocusChangeListener {
    final SetPwdActivity activity;

    SetPwdNewPswdFocusListener(SetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        if (focus) {
            AppUtils.setHintWithSize(activity, activity.mEtNewPswd
                    , activity.getString(R.string.hint_pswd_min_length)
                    , R.dimen.txt_57pt);
        } else {
            // Setting the hint to null removes it once focus leaves, so only the focused password
            // field shows the guidance.
            activity.mEtNewPswd.setHint(null);
        }
    }
}
