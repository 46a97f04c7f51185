/*
 * Handles the reply from MainModel.login. A valid user is persisted and the main screen is brought
 * up to date. Any of the three listed error codes instead sends the view to openSchema with the
 * server's message, and other failures get no handling here beyond the base class.
 */
package com.landatro.mobilemrb.ui.main;

import android.content.Context;

import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.bean.eventbus.MessageEvent;
import com.landatro.mociremrb.cache.SessionCache;
import com.landatro.mociremrb.common.rx.ProgressObserver;
import com.landatro.mociremrb.net.model.BaseModel;
import com.zhuxing.baseframe.utils.SPUtils;

/**
 * 登录观察者
 */
class LoginObserver extends ProgressObserver<BaseModel<User>> {

    final MainPresenter presenter;
    
    LoginObserver(MainPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(BaseModel<User> model) {
        super.onNext(model);
        User user = model.getData();
        // Success needs both isDataRight and a non-null user. The ticket saved to SPUtils is what
        // MainPresenter.autoLogin reads on the next start, and the hospital info load starts only
        // after the user is stored in the view and SessionCache.
        if (model.isDataRight() && user != null) {
            SPUtils.getInstance().put("ticket", user.getTicket());
            presenter.getView().setUser(user);
            SessionCache.getInstance().saveCurrentUser(user);
            presenter.loadHospitalInfo();
            presenter.getView().handlePushLauncher();
            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("updateHomePage", true));
        } else if ("43".equals(model.getErrCode()) || "44".equals(model.getErrCode()) || "58".equals(model.getErrCode())) {
            presenter.getView().openSchema(model.getErrMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }
}
