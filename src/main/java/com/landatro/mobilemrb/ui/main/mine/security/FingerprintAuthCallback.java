/*
 * Receives the outcome of one fingerprint authentication started by
 * SecuritySettingActivity.showFingerprintDialog and shows it in the dialog's message view, the
 * stored security_fingerprint flag and the activity's switches. closing is the flag's value when
 * the dialog opened, so success stores its negation. Help and failure only change the message
 * text, and the sensor keeps listening. An error closes the dialog and, on lockout, moves to the
 * password dialog from showAttemptsExceededDialog. It reads and then clears the activity's
 * fingerprintCancelled flag.
 */
package com.landatro.mobilemrb.ui.main.mine.security;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import android.hardware.fingerprint.FingerprintManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.LogUtils;
import com.zhuxing.baseframe.utils.ResUtils;
import com.zhuxing.baseframe.utils.SPUtils;

class FingerprintAuthCallback extends FingerprintManagerCompat.AuthenticationCallback {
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
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        LogUtils.debug("onAuthenticationError", errString.toString());

        errorView.setTextColor(ResUtils.getColor(R.color.txt_err));
        errorView.setText(errString.toString());
        // An error that follows a user cancel is ignored here. Otherwise a temporary or permanent
        // lockout falls back to password entry with the same closing mode.
        if (!activity.fingerprintCancelled && (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                || errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT)) {
            activity.showAttemptsExceededDialog(closing);
        }
        // The dialog is dismissed only while it has an owner activity that is not finishing.
        if (dialog.getOwnerActivity() != null && !dialog.getOwnerActivity().isFinishing()) {
            dialog.dismiss();
        }
        // The flag is reset so the next fingerprint dialog starts unmarked.
        activity.fingerprintCancelled = false;
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        super.onAuthenticationHelp(helpCode, helpString);
        LogUtils.debug("onAuthenticationHelp", helpString.toString());
        errorView.setTextColor(ResUtils.getColor(R.color.warm_gray));
        errorView.setText(helpString.toString());
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        errorView.setTextColor(ResUtils.getColor(R.color.warm_gray));
        LogUtils.debug("AuthenticationSucceeded", "验证通过");
        // Example: with closing=false, success stores true and checks the switch. With
        // closing=true, it stores false and unchecks it.
        SPUtils.getInstance().put("security_fingerprint", !closing);
        activity.mSbFingerprint.setChecked(!closing);
        // Turning fingerprint on also turns the password lock off, so this path never leaves both
        // on.
        if (!closing && activity.mSbPassword.isChecked()) {
            SPUtils.getInstance().put("security_password", false);
            activity.mSbPassword.setChecked(false);
        }
        dialog.dismiss();
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        LogUtils.debug("onAuthenticationFailed", "验证失败");
        errorView.setTextColor(ResUtils.getColor(R.color.txt_err));
        errorView.setText("验证失败，请重试");
    }

}
