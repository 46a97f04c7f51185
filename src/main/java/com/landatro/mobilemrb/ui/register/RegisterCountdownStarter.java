/*
 * On a true value, asks the presenter to send an auth code and starts the resend countdown; a
 * false value does nothing.
 */
package com.landatro.mobilemrb.ui.register;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

class RegisterCountdownStarter implements Consumer<Boolean> {
    final RegisterActivity activity;

    RegisterCountdownStarter(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean valid) throws Exception {
        if (valid) {
            activity.presenter.sendAuthCode(activity.buildAuthCodeParams());
            // The first tick fires at once, and take(60) ends the stream after tick 59, roughly 59
            // seconds later. Ticks reach the observer on the main thread, and the stream also ends
            // when the activity reaches DESTROY.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(60)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new RegisterCountdownObserver(this));
        }
    }
}
