/*
 * Reacts to a boolean from a phone check. On true it asks WXBindPhoneNumberActivity to send a
 * verification code, then runs a countdown whose ticks reach ObtainAuthCountdownObserver on the
 * main thread for as long as the activity lives.
 */
package com.landatro.mobilemrb.ui.register;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

class ObtainAuthHolder implements Consumer<Boolean> {

    final WXBindPhoneNumberActivity activity;

    ObtainAuthHolder(WXBindPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean shouldStart) throws Exception {
        // False does nothing: no code request and no countdown.
        if (shouldStart) {
            // The request goes out before the timer starts. The timer emits 0 at once and then one
            // value per second, 0 through 59, for 60 ticks in all; it stops after the last tick or
            // when the activity is destroyed.
            activity.sendAuthCode(activity.buildAuthParams());

            // 验证码获取倒计时
            Observable
                    .interval(0, 1, TimeUnit.SECONDS)
                    .take(60)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())// 回到主线程更新 UI
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ObtainAuthCountdownObserver(this));
        }
    }
}
