/*
 * Combines the phone, auth code and password fields with an auth-passed flag into one Boolean for
 * RegisterActivity's submit check.
 */
package com.landatro.mobilemrb.ui.register;

import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ToastUtils;

import io.reactivex.functions.Function4;

class RegisterFormValidator implements Function4<CharSequence, CharSequence, CharSequence, Boolean, Boolean> {
    final RegisterActivity activity;

    RegisterFormValidator(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean apply(CharSequence phone, CharSequence authCode, CharSequence password, Boolean authPass) throws Exception {
        // A failed auth step returns false with a toast before any field is checked.
        if (!authPass) {
            ToastUtils.showRes(R.string.hint_register_no_auth);
            return false;
        }
        // The && chain stops at the first failing check, so later validators are skipped.
        return activity.presenter.validatePhone(phone)
                && activity.presenter.validateAuthCode(authCode)
                && activity.presenter.validatePassword(password);
    }
}
