package com.landatro.mobilemrb.ui.main.mine.security;

import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.landatro.mobilemrb.dialog.Md5Util;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

/**
 * Positive-button handler of the attempts-exceeded dialog. It checks the typed login password
 * against the stored one. On a match it stores security_fingerprint as the negation of closing and
 * mirrors that on the fingerprint switch; a mismatch only shows a wrong-password toast.
 */
class FingerprintToggleListener implements MaterialDialog.SingleButtonCallback {
    final SecuritySettingActivity activity;
    final boolean closing;

    FingerprintToggleListener(SecuritySettingActivity activity, boolean closing) {
        this.activity = activity;
        this.closing = closing;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        String pwd = SPUtils.getInstance().getString("user_password");
        String isThirdLogin = SPUtils.getInstance().getString("is_weixin_login");
        // trim() means surrounding spaces never count as part of the password.
        String input = dialog.getInputEditText().getText().toString().trim();
        // Empty input shows a hint toast and stops here.
        if (!activity.checkPasswordNotEmpty(input)) {
            return;
        }
        // A third-party login with no stored password saves the typed one as its MD5 and compares
        // against the plain input. For example, typing abc stores md5(abc), and the check below
        // passes.
        if (isThirdLogin.equals("1")) {
            if (TextUtils.isEmpty(pwd)) {
                SPUtils.getInstance().put("user_password", Md5Util.md5(input));
                pwd = input;
            }
        }

        // Saved as the MD5 (the server's form); a plain one saved by an older version also matches.
        if (pwd.equals(input) || Md5Util.md5(input).equalsIgnoreCase(pwd)) {
            // Unlike PasswordToggleListener, this path leaves the password lock as it is.
            SPUtils.getInstance().put("security_fingerprint", !closing);
            activity. mSbFingerprint.setChecked(!closing);
        } else {
            ToastUtils.show("密码错误");
        }
    }
}
