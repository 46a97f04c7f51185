/*
 * Handles a tap on the phone field's clear icon: after the base handling it empties the phone text
 * and removes the icon through the activity's clearPhoneDrawables.
 */
package com.landatro.mobilemrb.ui.register;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.zhuxing.baseframe.utils.DrawableClickUtils;

class RegisterPhoneClearListener extends DrawableClickUtils.OnDrawableClickListener {
    final RegisterActivity activity;

    RegisterPhoneClearListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawableClick(View view, Drawable drawable) {
        super.onDrawableClick(view, drawable);
        activity.mEtPhone.setText(null);
        activity.clearPhoneDrawables();
    }
}
