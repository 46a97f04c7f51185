/*
 * Maps auth-code text for WXRegisterActivity to true when it holds at least one character; null
 * and empty text give false.
 */
package com.landatro.mobilemrb.ui.register;

import android.text.TextUtils;

import io.reactivex.functions.Function;

class WXRegisterAuthInputFilter implements Function<CharSequence, Boolean> {
    final WXRegisterActivity activity;

    WXRegisterAuthInputFilter(WXRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean apply(CharSequence charSequence) throws Exception {
        return !TextUtils.isEmpty(charSequence);
    }
}
