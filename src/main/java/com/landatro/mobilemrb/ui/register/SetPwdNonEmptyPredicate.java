/*
 * Maps text to true when it is non-empty.
 */
package com.landatro.mobilemrb.ui.register;

import android.text.TextUtils;

import io.reactivex.functions.Function;

class SetPwdNonEmptyPredicate implements Function<CharSequence, Boolean> {
    final SetPwdActivity activity;

    SetPwdNonEmptyPredicate(SetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean apply(CharSequence text) throws Exception {
        // TextUtils.isEmpty treats both null and zero length as empty, so a string of spaces still
        // passes.
        return !TextUtils.isEmpty(text);
    }
}
