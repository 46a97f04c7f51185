/*
 * Empties the phone field when its compound drawable is tapped.
 */
package com.landatro.mobilemrb.ui.register;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.zhuxing.baseframe.utils.ViewUtils;

class WXBindPhoneNumberClearCallback extends ViewUtils.OnDrawableClickListener {

    final WXBindPhoneNumberActivity activity;

    WXBindPhoneNumberClearCallback(WXBindPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawableClick(View view, Drawable compoundDrawable) {
        // The base handling runs first, and then setText(null) empties mEtPhone, which a TextView
        // shows as empty text.
        super.onDrawableClick(view, compoundDrawable);
        activity.mEtPhone.setText(null);
    }
}
