/*
 * On a true input, asks the presenter to verify the auth code with the activity's login params,
 * then starts a 60-tick countdown whose ticks drive CountdownObserver on the main thread.
 */
package com.landatro.mobilemrb.ui.login;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 短信认证码监听类
 */
class AuthCountdownConsumer implements Consumer<Boolean> {
    final LoginActivity activity;

    AuthCountdownConsumer(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void accept(Boolean valid) throws Exception {
        // A false input does nothing: no request is sent and no timer starts. The request goes out
        // before the timer, and the timer is bound to the activity's DESTROY event so its ticks
        // stop there.
        if (valid) {
            activity.presenter.verifyAuthCode(activity.buildLoginParams());
            //启动倒计时
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(60)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new CountdownObserver(this));
        }
    }
}
