/*
 * Runs the resend countdown on the auth-code button of the activity reached through
 * ObtainAuthHolder. Each tick disables the button and shows the seconds left, and completion calls
 * resetAuthButton.
 */
package com.landatro.mobilemrb.ui.register;

import network.core.rx.request.ResponseCallback;

import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;

import io.reactivex.disposables.Disposable;

class ObtainAuthCountdownObserver extends ResponseCallback<Long> {
    final ObtainAuthHolder owner;

    ObtainAuthCountdownObserver(ObtainAuthHolder holder) {
        this.owner = holder;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Keeping the disposable on the activity lets the activity cancel the countdown early.
        owner.activity.countdownDisposable = disposable;
    }

    @Override
    public void onNext(Long aLong) {
        owner.activity.mTvObtainAuth.setEnabled(false);
        // The seconds shown count down from 59: tick 0 shows 59, and tick 10 shows 49.
        final long s = 59 - aLong;
        String second = String.format(ResUtils.getString(R.string.txt_register_re_obtain_auth_time), s);
        second += ResUtils.getString(R.string.txt_register_re_obtain_auth);
        owner.activity.mTvObtainAuth.setText(second);
    }

    @Override
    public void onComplete() {
        owner.activity.resetAuthButton();
    }
}
