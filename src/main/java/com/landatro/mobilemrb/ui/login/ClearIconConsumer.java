/*
 * Reacts to a phone-validity Boolean: a valid phone clears any error shown on the given
 * TextInputLayout, and when the enabled flag is set, the phone field shows a clear icon on its
 * right or loses it.
 */
package com.landatro.mobilemrb.ui.login;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.google.android.material.textfield.TextInputLayout;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;

import io.reactivex.functions.Consumer;

/**
 * 删除图标监听类
 */
class ClearIconConsumer implements Consumer<Boolean> {
    final LoginActivity activity;
    final TextInputLayout layout;
    final boolean enabled;

    ClearIconConsumer(LoginActivity loginActivity, TextInputLayout textInputLayout, boolean flag) {
        activity = loginActivity;
        layout = textInputLayout;
        enabled = flag;
    }

    @Override
    public void accept(Boolean isPhone) throws Exception {
        // Errors are cleared only for a valid phone; an invalid one leaves an existing error in
        // place.
        if (isPhone && !TextUtils.isEmpty(layout.getError())) {
            layout.setErrorEnabled(false);
        }
        if (enabled) {//设置删除手机号图标
            if (isPhone) {
                Drawable clear = ResUtils.getDrawable(R.drawable.ic_login_phone_clear);
                // The isHospital check only swaps the drawable; sizing and placement stay the
                // same.
                if (BusinessUtil.isHospital("bj_yyel")) {
                    clear = ResUtils.getDrawable(R.drawable.close_fsyy);
                }
                // setCompoundDrawables draws using the drawable's bounds, so the icon is sized to
                // its minimum width and height first.
                clear.setBounds(0, 0, clear.getMinimumWidth(),
                        clear.getMinimumHeight());
                activity.mEtPhone.setCompoundDrawables(null, null,
                        clear, null);
            } else {
                activity.mEtPhone.setCompoundDrawables(null, null, null, null);
            }
        }
    }
}
