/*
 * Reacts to fingerprint authentication events for the verify screen by writing straight into the
 * activity's tip view and screen flow. Errors and single failed scans show red text, and help
 * hints show gray text. Success stores two login flags and opens the main screen. A lockout error
 * also shows the dialog that sends the user to password login. The callbacks rely on the
 * activity's bound view fields still being set when they arrive.
 */
package com.landatro.mobilemrb.ui.login.verify;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.landatro.mobilemrb.ui.main.MainActivity;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.LogUtils;
import com.zhuxing.baseframe.utils.ResUtils;
import com.zhuxing.baseframe.utils.SPUtils;

/**
 * 指纹回调
 */
class FingerprintCallback extends FingerprintManagerCompat.AuthenticationCallback {
    private final VerifyLoginActivity activity;

    FingerprintCallback(VerifyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthenticationError(int errMsgId,
                  CharSequence errString) {  //验证出错
        super.onAuthenticationError(errMsgId, errString);
        LogUtils.d("onAuthenticationError", errString.toString());
        activity.mTvTip.setTextColor(ResUtils.getColor(R.color.txt_err));
        activity.mTvTip.setText(errString.toString());
        // Temporary and permanent lockout both lead to the same dialog, and any other error code
        // only updates the tip text.
        if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                || errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT) {
            activity.showTooManyFailuresDialog();
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {  //验证提示
        super.onAuthenticationHelp(helpMsgId, helpString);
        LogUtils.d("onAuthenticationHelp", helpString.toString());
        activity.mTvTip.setTextColor(ResUtils.getColor(R.color.warm_gray));
        activity.mTvTip.setText(helpString.toString());
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) { //验证成功
        super.onAuthenticationSucceeded(result);
        LogUtils.d("AuthenticationSucceeded", "验证通过");
        // Both flags are set to "0", the same values the password path stores, so the main screen
        // receives the same state from either login route.
        SPUtils.getInstance().putString("memberManager", "0");
        SPUtils.getInstance().putString("is_weixin_login", "0");
        Intent it = new Intent(activity, MainActivity.class);
        it.putExtras(new Bundle());
        activity.startActivity(it);
        // Finishing removes this screen from the back stack, so Back from the main screen does not
        // return to verification.
        activity.finish();
    }

    @Override
    public void onAuthenticationFailed() { //验证失败
        super.onAuthenticationFailed();
        LogUtils.d("onAuthenticationFailed", "验证失败");
        activity.mTvTip.setTextColor(ResUtils.getColor(R.color.txt_err));
        // A single unmatched finger does not end the scan: the request stays active, so the user
        // can simply try again.
        activity.mTvTip.setText("验证失败，请重试");
    }


}
