/*
 * Reacts to each validity result emitted for a text input. A true value clears any error shown on
 * the TextInputLayout, and, when showClearIcon is set, also prepares a tinted clear icon. A false
 * value calls back into the owning WXRegisterActivity, but only when showClearIcon is set.
 */
package com.landatro.mobilemrb.ui.register;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.google.android.material.textfield.TextInputLayout;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.DrawableUtils;
import com.zhuxing.baseframe.utils.ResUtils;

import io.reactivex.functions.Consumer;

class AuthStateConsumer implements Consumer<Boolean> {
  final WXRegisterActivity activity;

  final TextInputLayout layout;

  final boolean showClearIcon;

  AuthStateConsumer(WXRegisterActivity activity, TextInputLayout layout, boolean showClearIcon) {
    this.activity = activity;
    this.layout = layout;
    this.showClearIcon = showClearIcon;
  }

  @Override
  public void accept(Boolean valid) throws Exception {
    // The Boolean is unboxed here, so a null emission would throw.
    if (valid) {
      if (!TextUtils.isEmpty(layout.getError())) {
        layout.setErrorEnabled(false);
      }
      if (showClearIcon) {
        final Drawable clearIcon = ResUtils.getDrawable(R.drawable.ic_register_phone_clear);
        // A drawable draws into its bounds, so they are set to its minimum width and height before
        // tinting.
        clearIcon.setBounds(0, 0, clearIcon.getMinimumWidth(), clearIcon.getMinimumHeight());
        DrawableUtils.tint(clearIcon, ResUtils.getColor(R.color.colorPrimary));
      }
    } else {
      if (showClearIcon) {
        activity.onPasswordInvalid();
      }
    }
  }
}
