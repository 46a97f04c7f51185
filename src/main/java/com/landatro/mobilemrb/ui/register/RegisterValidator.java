package com.landatro.mobilemrb.ui.register;

import android.text.TextUtils;

import app.base.lib.common.ui.util.ActivityStack;
import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.zhuxing.baseframe.utils.RegexUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

/**
 * Input checks of the WeChat bind and register screens: each tells the user what is wrong.
 */
class RegisterValidator {

    static boolean isPhoneValid(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showRes(R.string.hint_input_phone);
            return false;
        }
        if (!RegexUtils.isMobile(phone)) {
            ToastUtils.showRes(R.string.hint_phone_error);
            return false;
        }
        return true;
    }

    static boolean isAuthCodeValid(String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showRes(R.string.hint_input_auth);
            return false;
        }
        return true;
    }

    /** The register screen's password rule (RegisterPresenter.checkPasswordFormat). */
    static boolean isPasswordValid(String pswd) {
        return RegisterPresenter.checkPasswordFormat(pswd);
    }

    /** The service agreement, over the screen on top. */
    static void openAgreement() {
        BusinessUtil.turn2RN(ActivityStack.getInstance().currentActivity(), "ServiceAgreement");
    }
}
