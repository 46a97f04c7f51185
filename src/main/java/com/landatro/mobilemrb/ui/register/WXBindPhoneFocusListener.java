package com.landatro.mobilemrb.ui.register;

import android.view.View;

class WXBindPhoneFocusListener implements View.OnFocusChangeListener {
    final WXBindPhoneNumberActivity activity;

    WXBindPhoneFocusListener(WXBindPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        // The obtain-auth button is visible only while the auth-code field has focus. GONE also frees
        // its layout space.
        if (focus) {
            activity.mTvObtainAuth.setVisibility(View.VISIBLE);
        } else {
            activity.mTvObtainAuth.setVisibility(View.GONE);
        }
    }
}
