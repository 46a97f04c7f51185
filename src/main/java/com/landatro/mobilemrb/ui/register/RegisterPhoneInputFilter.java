/*
 * Maps phone text to true when it has at least one character; null and empty text both give false.
 */
package com.landatro.mobilemrb.ui.register;

import android.text.TextUtils;

import io.reactivex.functions.Function;

class RegisterPhoneInputFilter implements Function<CharSequence, Boolean> {
    final RegisterActivity activity;

    RegisterPhoneInputFilter(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean apply(CharSequence charSequence) throws Exception {
        return !TextUtils.isEmpty(charSequence);
    }
}
