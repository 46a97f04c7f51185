/*
 * Handles the server reply to WXBindPhoneNumberActivity's phone-binding request according to its
 * error code. Code "0" with a user saves the session and ticket, opens MainActivity or
 * SetPwdActivity depending on user.getSetPwd(), and closes the login screens. Code "70" forwards
 * the stored weixinInfo, plus the entered code and mobile, to WXRegisterActivity. Any other code
 * gets no handling beyond ProgressObserver's.
 */
package com.landatro.mobilemrb.ui.register;

import android.content.Context;
import android.content.Intent;

import app.base.lib.common.ui.util.ActivityStack;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.common.business.BusinessFacade;
import com.landatro.mobilemrb.ui.login.LoginActivity;
import com.landatro.mobilemrb.ui.main.MainActivity;
import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.cache.SessionCache;
import com.landatro.mociremrb.common.rx.ProgressObserver;
import com.landatro.mociremrb.net.model.BaseModel;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

class WXBindPhoneNumberResponseObserver extends ProgressObserver<BaseModel<User>> {

    final WXBindPhoneNumberActivity activity;

    WXBindPhoneNumberResponseObserver(WXBindPhoneNumberActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseModel<User> model) {
        // ProgressObserver's onNext runs first on every reply, before any branching.
        super.onNext(model);
        String code = model.getErrCode();
        if ("0".equals(code)) {
            User user = model.getData();
            if (user != null) {
                SessionCache.getInstance().saveCurrentUser(user);
                // The session cache and SharedPreferences are both updated before any navigation
                // starts.
                SPUtils.getInstance().put("ticket", user.getTicket());
                //标注是微信登陆的标志
                SPUtils.getInstance().put("is_weixin_login", "1");
                Intent intent;
                if (user.getSetPwd()) {
                    //直接跳转到主界面
                    intent = new Intent(activity.context, MainActivity.class);
                } else {
                    //跳转到设置密码的页面
                    intent = new Intent(activity.context, SetPwdActivity.class);
                }
                // On both paths the user goes along as an Intent extra, so the target screen
                // receives it either way; this requires User to be Parcelable or Serializable.
                intent.putExtra("user", user);
                activity.startActivity(intent);
                // LoginActivity is finished through the activity stack and this screen finishes
                // last, so back navigation returns to neither.
                ActivityStack.getInstance().finishActivity(LoginActivity.class);
                BusinessFacade.getInstance().openUrl(activity.context,user.getUserId());
                activity.finish();
            } else {
                // A success code with no user data shows a toast and stays on this screen.
                ToastUtils.showText("数据返回异常");
            }
        }else if ("70".equals(code)) {
            //新手机号: 设置登录密码, with the verified mobile and code
            Intent intent = new Intent(activity.context, WXRegisterActivity.class);
            // weixinInfo is parsed as a JSON object, extended with code and mobile, and then
            // passed on as a string extra.
            JSONObject weixin = JSON.parseObject(activity.weixinInfo);
            weixin.put("code", activity.mEtAuth.getText().toString());
            weixin.put("mobile", activity.mEtPhone.getText().toString());
            intent.putExtra("weixininfo", weixin.toJSONString());
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }
}
