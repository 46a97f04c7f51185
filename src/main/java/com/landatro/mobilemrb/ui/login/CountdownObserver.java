/*
 * Receives the countdown ticks: it stores its Disposable on the activity, disables and relabels
 * the resend button each second, and resets the button when the countdown completes.
 */
package com.landatro.mobilemrb.ui.login;

import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;

import network.core.rx.request.ResponseCallback;
import io.reactivex.disposables.Disposable;

/**
 * 验证码倒计时监听类
 */
class CountdownObserver extends ResponseCallback<Long> {

    final AuthCountdownConsumer outer;

    CountdownObserver(AuthCountdownConsumer authCountdownConsumer) {
        super();
        outer = authCountdownConsumer;
    }

    @Override public void onSubscribe(Disposable d) {
        // Kept in activity.authDisposable, where the countdown subscription can be reached from
        // outside this observer.
        outer.activity.authDisposable = d;
    }

    @Override public void onNext(Long aLong) {
        outer.activity.btResetAuth.setEnabled(false);
        // Ticks run from 0 to 59, so the label shows 59 on the first tick and 0 on the last; tick
        // 10, for example, shows 49.
        String reObtainText =
                String.format(ResUtils.getString(R.string.txt_register_re_obtain_auth_time),
                              59L - aLong) + ResUtils.getString(R.string.txt_register_re_obtain_auth);
        outer.activity.btResetAuth.setText(reObtainText);
    }

    @Override public void onComplete() {
        outer.activity.resetAuthButton();
    }
}
