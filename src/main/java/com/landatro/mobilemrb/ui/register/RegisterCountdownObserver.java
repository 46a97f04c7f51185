/*
 * Drives the obtain-code button through the resend countdown. It keeps the button disabled while
 * ticks arrive, hands it to resetAuthButton on completion, and stores the subscription on the
 * activity as timerDisposable.
 */
package com.landatro.mobilemrb.ui.register;

import network.core.rx.request.ResponseCallback;

import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;

import io.reactivex.disposables.Disposable;

class RegisterCountdownObserver extends ResponseCallback<Long> {
    final RegisterCountdownStarter owner;

    RegisterCountdownObserver(RegisterCountdownStarter owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(Long value) {
        owner.activity.mTvObtainAuth.setEnabled(false);
        // Ticks arrive as 0 to 59, so the label counts down from 59 to 0; for tick 10 it shows 49.
        String second = String.format(ResUtils.getString(R.string.txt_register_re_obtain_auth_time), 59 - value);
        String time = second + ResUtils.getString(R.string.txt_register_re_obtain_auth);
        owner.activity.mTvObtainAuth.setText(time);
    }

    @Override
    public void onComplete() {
        owner.activity.resetAuthButton();
    }

    @Override
    public void onSubscribe(Disposable d) {
        owner.activity.timerDisposable = d;
    }
}
