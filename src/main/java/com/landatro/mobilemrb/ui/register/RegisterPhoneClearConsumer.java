/*
 * Reacts to each phone-validity result. A valid number clears any error on the given
 * TextInputLayout and, if enabled, puts a tinted clear icon at the end of the phone field. An
 * invalid one removes the icon through the activity.
 */
package com.landatro.mobilemrb.ui.register;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.google.android.material.textfield.TextInputLayout;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;
import com.zhuxing.baseframe.utils.DrawableUtils;

import io.reactivex.functions.Consumer;

/**
 * 注册手机号清空
 *
 *
 */
class RegisterPhoneClearConsumer implements Consumer<Boolean> {
    final RegisterActivity activity;
    final TextInputLayout layout;
    /**
     * When false, only the error clearing happens, and the icon is left alone for both valid and
     * invalid numbers.
     */
    final boolean showClearIcon;

    RegisterPhoneClearConsumer(RegisterActivity activity, TextInputLayout layout,
                               boolean showClearIcon) {
        this.activity = activity;
        this.layout = layout;
        this.showClearIcon = showClearIcon;
    }

    @Override
    public void accept(Boolean valid) throws Exception {
        if (valid) {
            if (!TextUtils.isEmpty(layout.getError())) {
                layout.setErrorEnabled(false);
            }
            if (showClearIcon) {
                Drawable ic_clear = ResUtils.getDrawable(R.drawable.ic_register_phone_clear);
                // setCompoundDrawables draws with the drawable's own bounds, so without setBounds
                // the icon would have zero size; the drawable's minimum width and height are used.
                ic_clear.setBounds(0, 0, ic_clear.getMinimumWidth(), ic_clear.getMinimumHeight());
                Drawable icon = DrawableUtils.tint(ic_clear, ResUtils.getColor(R.color.colorPrimary));
                activity.mEtPhone.setCompoundDrawables(null, null, icon, null);
            }
        } else {
            if (showClearIcon) {
                activity.clearPhoneDrawables();
            }
        }
    }

}
