/*
 * Checks the current phone and password for password login. It returns false with a toast when the
 * agreement box is unchecked. Otherwise it runs the phone check and then the password check,
 * stopping at the first failure so only one field error shows.
 */
package com.landatro.mobilemrb.ui.login;

import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ToastUtils;

import io.reactivex.functions.BiFunction;

class LoginCheckFunction implements BiFunction<CharSequence, CharSequence, Boolean> {
    final LoginActivity activity;

    LoginCheckFunction(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean apply(CharSequence phone, CharSequence pswd) throws Exception {
        if (!activity.mCtvAgreement.isChecked()) {
            ToastUtils.showTextRes(R.string.hint_login_no_auth);
            return false;
        }
        return activity.presenter.checkPhone(phone)
                && activity.presenter.checkPswd(pswd);
    }
}
