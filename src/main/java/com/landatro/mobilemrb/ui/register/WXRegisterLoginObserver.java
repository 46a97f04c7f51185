/*
 * Handles the login reply for WXRegisterActivity. With error code "0" and a user, it opens
 * MainActivity and then calls BusinessFacade.openUrl; with a null user it toasts. Either way, the
 * login screens then close, while other codes get only the base handling.
 */
package com.landatro.mobilemrb.ui.register;

import android.content.Context;
import android.content.Intent;

import app.base.lib.common.ui.util.ActivityStack;

import com.landatro.mobilemrb.common.business.BusinessFacade;
import com.landatro.mobilemrb.ui.login.LoginActivity;
import com.landatro.mobilemrb.ui.main.MainActivity;
import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.cache.SessionCache;
import com.landatro.mociremrb.common.rx.ProgressObserver;
import com.landatro.mociremrb.net.model.BaseModel;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

class WXRegisterLoginObserver extends ProgressObserver<BaseModel<User>> {
    final WXRegisterActivity activity;

    WXRegisterLoginObserver(WXRegisterActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseModel<User> value) {
        super.onNext(value);
        if ("0".equals(value.getErrCode())) {
            User user = value.getData();
            if (user != null) {
                // The user is cached in SessionCache, and its ticket plus the "is_weixin_login"
                // value "1" are saved in SPUtils before MainActivity is started.
                SessionCache.getInstance().saveCurrentUser(user);
                SPUtils.getInstance().put("ticket", user.getTicket());
                SPUtils.getInstance().put("is_weixin_login", "1");
                Intent intent = new Intent(activity.context, MainActivity.class);
                intent.putExtra("user", user);
                activity.startActivity(intent);
                activity.finish();
                BusinessFacade.getInstance().openUrl(activity.context, user.getUserId());
            } else {
                ToastUtils.show("数据返回异常");
            }
            // These run for a null user as well, so the login screens close even though no
            // MainActivity was started.
            ActivityStack.getInstance().finishActivity(LoginActivity.class);
            ActivityStack.getInstance().finishActivity(WXBindPhoneNumberActivity.class);
            activity.finish();
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }
}
