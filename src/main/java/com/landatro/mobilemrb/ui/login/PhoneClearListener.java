/*
 * Empties the phone field when its compound drawable is tapped, after the helper's own callback
 * runs. It then removes all of the field's compound drawables, so the icon disappears until
 * something sets it again.
 */
package com.landatro.mobilemrb.ui.login;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.zhuxing.baseframe.utils.EditTextDrawableHelper;

class PhoneClearListener extends EditTextDrawableHelper.DrawableClickCallback {
    final LoginActivity activity;

    PhoneClearListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawableClick(View view, Drawable drawableLeft) {
        super.onDrawableClick(view, drawableLeft);
        activity.mEtPhone.setText(null);
        activity.mEtPhone.setCompoundDrawables(null, null, null, null);
    }
}
