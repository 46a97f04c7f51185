/*
 * Shows a minimum-length hint, sized by txt_57pt, on SetPwdActivity's mEtPswd while that field has
 * focus.
 */
package com.landatro.mobilemrb.ui.register;

import android.view.View;

import com.landatro.mociremrb.format.AppUtils;
import com.belrirel.fsyy.R;

class SetPwdFocusListener implements View.OnFocusChangeListener {
    final SetPwdActivity activity;

    SetPwdFocusListener(SetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        if (focus) {
            AppUtils.setHintWithSize(activity, activity.mEtPswd
                    , activity.getString(R.string.hint_pswd_min_length)
                    , R.dimen.txt_57pt);
        } else {
            // Clearing the hint when focus leaves means the field shows no placeholder while
            // another field is focused.
            activity.mEtPswd.setHint(null);
        }
    }
}
