/*
 * Acts on the validator's Boolean result, and only a true value starts a request.
 */
package com.landatro.mobilemrb.ui.register;

import io.reactivex.functions.Consumer;

class RegisterSubmitConsumer implements Consumer<Boolean> {
    final RegisterActivity activity;

    RegisterSubmitConsumer(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean pass) throws Exception {
        if (pass) {
            // When isRegisterMode() is true, the built params go to presenter.login; when it is
            // false, the same params go to presenter.register.
            if (activity.isRegisterMode()) {
                activity.presenter.login(activity.buildRegisterParams());
            } else {
                activity.presenter.register(activity.buildRegisterParams());
            }
        }
    }
}
