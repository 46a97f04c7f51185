/*
 * Maps each text value from the password field to true when it is null or has zero length, so the
 * password check can branch on emptiness alone.
 */
package com.landatro.mobilemrb.ui.login.verify;

import android.text.TextUtils;

import io.reactivex.functions.Function;

/**
 * 空输入判断
 */
class EmptyInputFunction implements Function<CharSequence, Boolean> {
    private final VerifyLoginActivity activity;

    EmptyInputFunction(VerifyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean apply(CharSequence charSequence) throws Exception {
        return TextUtils.isEmpty(charSequence);
    }
}
