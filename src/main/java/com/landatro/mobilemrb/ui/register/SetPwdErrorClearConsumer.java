/*
 * Removes the error shown on a TextInputLayout once the watched input becomes valid.
 */
package com.landatro.mobilemrb.ui.register;

import android.text.TextUtils;

import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.functions.Consumer;

class SetPwdErrorClearConsumer implements Consumer<Boolean> {
    final SetPwdActivity activity;
    final TextInputLayout layout;

    SetPwdErrorClearConsumer(SetPwdActivity activity, TextInputLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void accept(Boolean valid) throws Exception {
        // Invalid input leaves any existing error in place, and a valid value with no error shown
        // makes no call, so the layout changes only when there is an error to remove.
        if (valid && !TextUtils.isEmpty(layout.getError())) {
            layout.setErrorEnabled(false);
        }
    }
}
