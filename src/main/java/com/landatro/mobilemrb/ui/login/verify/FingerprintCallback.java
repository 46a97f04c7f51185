package com.landatro.mobilemrb.ui.login.verify;

import android.content.Intent;
import android.os.Bundle;

import com.landatro.mobilemrb.ui.main.MainActivity;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.LogUtils;
import com.zhuxing.baseframe.utils.ResUtils;
import com.zhuxing.baseframe.utils.SPUtils;

/**
 * 指纹回调
 */
class FingerprintCallback extends a.g.b.a.b_2.a_2 {
    private final VerifyLoginActivity activity;

    FingerprintCallback(VerifyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int errMsgId,
                  CharSequence errString) {  //验证出错
        super.a(errMsgId, errString);
        LogUtils.d("onAuthenticationError", errString.toString());
        activity.mTvTip.setTextColor(ResUtils.getColor(R.color.txt_err));
        activity.mTvTip.setText(errString.toString());
        activity.showTooManyFailuresDialog();
    }

    @Override
    public void b(int helpMsgId, CharSequence helpString) {  //验证提示
        super.b(helpMsgId, helpString);
        LogUtils.d("onAuthenticationHelp", helpString.toString());
        activity.mTvTip.setTextColor(ResUtils.getColor(R.color.warm_gray));
        activity.mTvTip.setText(helpString.toString());
    }

    @Override
    public void a(a.g.b.a.b_2.b_3 result) { //验证成功
        super.a(result);
        LogUtils.d("AuthenticationSucceeded", "验证通过");
        SPUtils.getInstance().putString("memberManager", "0");
        SPUtils.getInstance().putString("is_weixin_login", "0");
        Intent it = new Intent(activity, MainActivity.class);
        it.putExtras(new Bundle());
        activity.startActivity(it);
        activity.finish();
    }

    @Override
    public void a() { //验证失败
        super.a();
        LogUtils.d("onAuthenticationFailed", "验证失败");
        activity.mTvTip.setTextColor(ResUtils.getColor(R.color.txt_err));
        activity.mTvTip.setText("验证失败，请重试");
    }


}
