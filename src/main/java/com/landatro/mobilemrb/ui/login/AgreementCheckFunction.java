/*
 * Combines the phone and auth text events into one Boolean: false with a toast while the agreement
 * box is unchecked, otherwise the presenter's checkPhone result for the phone.
 */
package com.landatro.mobilemrb.ui.login;

import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ToastUtils;

import io.reactivex.functions.BiFunction;

/**
 * 是否已同意协议且手机号有效？
 */
class AgreementCheckFunction implements BiFunction<CharSequence, CharSequence, Boolean> {
    final LoginActivity activity;

    AgreementCheckFunction(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public Boolean apply(CharSequence phone, CharSequence auth) throws Exception {
        if (!activity.mCtvAgreement.isChecked()) {
            ToastUtils.showResource(R.string.hint_login_no_auth);
            return false;
        }
        // The auth argument is ignored, so once the agreement is accepted only the phone text
        // decides.
        return activity.presenter.checkPhone(phone);
    }
}
