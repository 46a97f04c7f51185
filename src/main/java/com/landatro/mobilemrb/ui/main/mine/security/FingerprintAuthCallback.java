package com.landatro.mobilemrb.ui.main.mine.security;

import a.g.b.a.b_2;

import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.LogUtils;
import com.zhuxing.baseframe.utils.ResUtils;
import com.zhuxing.baseframe.utils.SPUtils;

class FingerprintAuthCallback extends b_2.a_2 {
    final SecuritySettingActivity activity;
    final TextView errorView;
    final boolean closing;
    final MaterialDialog dialog;

    FingerprintAuthCallback(SecuritySettingActivity activity, TextView errorView, boolean closing, MaterialDialog dialog) {
        this.activity = activity;
        this.errorView = errorView;
        this.closing = closing;
        this.dialog = dialog;
    }

    @Override
    public void a(int errorCode, CharSequence errString) {
        super.a(errorCode, errString);
        LogUtils.debug("onAuthenticationError", errString.toString());

        errorView.setTextColor(ResUtils.getColor(R.color.txt_err));
        errorView.setText(errString.toString());
        if (!activity.fingerprintCancelled) {
            activity.showAttemptsExceededDialog(closing);
        }
        if (dialog.getOwnerActivity() != null && !dialog.getOwnerActivity().isFinishing()) {
            dialog.dismiss();
        }
        activity.fingerprintCancelled = false;
    }

    @Override
    public void b(int helpCode, CharSequence helpString) {
        super.b(helpCode, helpString);
        LogUtils.debug("onAuthenticationHelp", helpString.toString());
        errorView.setTextColor(ResUtils.getColor(R.color.warm_gray));
        errorView.setText(helpString.toString());
    }

    @Override
    public void a(b_2.b_3 result) {
        super.a(result);
        errorView.setTextColor(ResUtils.getColor(R.color.warm_gray));
        LogUtils.debug("AuthenticationSucceeded", "验证通过");
        SPUtils.getInstance().put("security_fingerprint", !closing);
        activity.mSbFingerprint.setChecked(!closing);
        if (!closing && activity.mSbPassword.isChecked()) {
            SPUtils.getInstance().put("security_password", false);
            activity.mSbPassword.setChecked(false);
        }
        dialog.dismiss();
    }

    @Override
    public void a() {
        super.a();
        LogUtils.debug("onAuthenticationFailed", "验证失败");
        errorView.setTextColor(ResUtils.getColor(R.color.txt_err));
        errorView.setText("验证失败，请重试");
    }

}
