/*
 * Submits the new password for the activity's user once validation passes.
 */
package com.landatro.mobilemrb.ui.register;

import io.reactivex.functions.Consumer;

class SetPwdSubmitConsumer implements Consumer<Boolean> {
    final SetPwdActivity activity;

    SetPwdSubmitConsumer(SetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean pass) throws Exception {
        // This needs both a passing check and a non-null user; with a null user, nothing is sent
        // and no message is shown.
        if (pass && activity.user != null) {
            activity.presenter.setPassword(activity.user, activity.readText(activity.mEtPswd));
        }
    }
}
