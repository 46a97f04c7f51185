/*
 * Maps each phone text event to the presenter's checkPhone result, without the agreement check
 * that AgreementCheckFunction adds.
 */
package com.landatro.mobilemrb.ui.login;

import io.reactivex.functions.Function;

/**
 * 手机号码监听类
 */
class PhoneValidateFunction implements Function<CharSequence, Boolean> {
    final LoginActivity activity;

    PhoneValidateFunction(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public Boolean apply(CharSequence phone) throws Exception {
        return activity.presenter.checkPhone(phone);
    }
}
