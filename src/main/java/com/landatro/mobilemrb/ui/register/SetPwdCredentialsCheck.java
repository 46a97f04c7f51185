/*
 * Adapts two text values to the presenter's password-match check.
 */
package com.landatro.mobilemrb.ui.register;

import io.reactivex.functions.BiFunction;

class SetPwdCredentialsCheck implements BiFunction<CharSequence, CharSequence, Boolean> {
    final SetPwdActivity activity;

    SetPwdCredentialsCheck(SetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean apply(CharSequence t1, CharSequence t2) {
        // The arguments are swapped, so the presenter receives (t2, t1); this matters if it treats
        // its two parameters differently.
        return activity.presenter.checkPasswordsMatch(t2, t1);
    }
}
