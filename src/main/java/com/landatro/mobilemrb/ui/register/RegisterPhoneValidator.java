/*
 * Maps phone text to the presenter's validatePhone result, so a rejected number also pushes an
 * error message to the view.
 */
package com.landatro.mobilemrb.ui.register;

import io.reactivex.functions.Function;

class RegisterPhoneValidator implements Function<CharSequence, Boolean> {
    final RegisterActivity activity;

    RegisterPhoneValidator(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean apply(CharSequence charSequence) throws Exception {
        return activity.presenter.validatePhone(charSequence);
    }
}
