/*
 * Maps each phone text emitted by a stream to the result of the activity presenter's
 * validatePhone, turning a stream of input into a stream of validity flags.
 */
package com.landatro.mobilemrb.ui.register;

import io.reactivex.functions.Function;

class PhoneValidator implements Function<CharSequence, Boolean> {

    final WXBindPhoneNumberActivity activity;

    PhoneValidator(WXBindPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean apply(CharSequence phone) throws Exception {
        return activity.presenter.validatePhone(phone);
    }
}
