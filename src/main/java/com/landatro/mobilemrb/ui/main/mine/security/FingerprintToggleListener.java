package com.landatro.mobilemrb.ui.main.mine.security;

import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zhuxing.baseframe.utils.SpUtil;
import com.zhuxing.baseframe.utils.ToastUtil;

class FingerprintToggleListener implements MaterialDialog.SingleButtonCallback {
    final SecuritySettingActivity activity;
    final boolean closing;

    FingerprintToggleListener(SecuritySettingActivity activity, boolean closing) {
        this.activity = activity;
        this.closing = closing;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        String pwd = SpUtil.getInstance().getString("user_password");
        String isThirdLogin = SpUtil.getInstance().getString("is_weixin_login");
        String input = dialog.e().getText().toString().trim();
        if (!activity.checkPasswordNotEmpty(input)) {
            return;
        }
        if (isThirdLogin.equals("1")) {
            if (TextUtils.isEmpty(pwd)) {
                SpUtil.getInstance().put("user_password", input);
                pwd = input;
            }
        }

        if (pwd.equals(input)) {
            SpUtil.getInstance().put("security_fingerprint", !closing);
            activity. mSbFingerprint.setChecked(!closing);
        } else {
            ToastUtil.show("密码错误");
        }
    }
}
