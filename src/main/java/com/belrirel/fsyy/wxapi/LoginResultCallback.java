/*
 * Handles the server's reply to the WeChat login request that WXEntryActivity.submitLogin sends,
 * delivered on the main thread. Error code "0" with a user stores the session, saves the ticket
 * and a WeChat-login flag, and opens the main screen or the set-password screen depending on
 * whether a password is already set. It then closes the login screen and the entry activity and
 * notifies BusinessHelper. Code "70" sends the WeChat profile JSON to the phone-binding screen
 * instead; any other code gets nothing beyond the base observer's handling.
 */
package com.belrirel.fsyy.wxapi;

import android.content.Context;
import android.content.Intent;

import com.landatro.mobilemrb.common.business.BusinessHelper;
import com.landatro.mobilemrb.ui.login.LoginActivity;
import com.landatro.mobilemrb.ui.main.MainActivity;
import com.landatro.mobilemrb.ui.register.SetPwdActivity;
import com.landatro.mobilemrb.ui.register.WXBindPhoneNumberActivity;
import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.cache.SessionCache;
import com.landatro.mociremrb.net.model.BaseModel;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

import app.base.lib.common.ui.util.ActivityStack;

class LoginResultCallback extends com.landatro.mociremrb.common.rx.BaseObserver<BaseModel<User>> {

    /**
     * Entry activity whose context starts the next screen and which is finished once a result is
     * handled.
     */
    final WXEntryActivity activity;
    /**
     * Raw WeChat user-info JSON, forwarded only when the server asks for phone binding (code 70).
     */
    final String weixinInfo;

    LoginResultCallback(WXEntryActivity activity, Context context, String weixinInfo) {
        super(context);
        this.activity = activity;
        this.weixinInfo = weixinInfo;
    }

    @Override
    public void onNext(BaseModel<User> response) {
        super.onNext(response);
        String errCode = response.getErrCode();
        // The literal goes first so a null error code simply fails the comparison instead of
        // throwing.
        if ("0".equals(errCode)) {//登录成功

            User user = response.getData();
            if (user != null) {

                SessionCache.getInstance().saveCurrentUser(user);

                SPUtils.getInstance().put("ticket", user.getTicket());
                SPUtils.getInstance().put("is_weixin_login", "1");

                Intent intent;
                // A true flag means the account already has a password, so the set-password screen
                // is skipped.
                if (user.getSetPwd()) {
                    intent = new Intent(this.activity.context, MainActivity.class);
                } else {
                    intent = new Intent(this.activity.context, SetPwdActivity.class);
                }
                intent.putExtra("user", user);
                this.activity.startActivity(intent);
                // Closing LoginActivity means back navigation from the new screen does not return
                // to the login form.
                ActivityStack.getInstance().finishActivity(LoginActivity.class);
                this.activity.finish();

                // Runs after finish() has been requested, using the context stored on the
                // activity.
                BusinessHelper.getInstance().onUserLogin(this.activity.context, user.getUserId());

            } else {
                // A success code with no user body is shown as a data error, and the activity
                // stays open.
                ToastUtils.showLong("数据返回异常");
            }
        } else if ("70".equals(errCode)) {
            //需要验证手机号
            Intent intent = new Intent(this.activity.context, WXBindPhoneNumberActivity.class);
            intent.putExtra("weixininfo", weixinInfo);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Only defers to the base observer, so a failed request leaves the entry activity open.
        super.onError(e);
    }
}
