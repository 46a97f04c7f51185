package com.landatro.mobilemrb.ui.register;

import android.view.View;

/**
 * The obtain-auth button is shown only while the auth-code field has focus.
 */
class PhoneFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    PhoneFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.mTvObtainAuth.setVisibility(View.VISIBLE);
        } else {
            activity.mTvObtainAuth.setVisibility(View.GONE);
        }
    }
}
