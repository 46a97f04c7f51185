/*
 * Handles a skip click: it cancels the countdown first so its last tick cannot navigate again,
 * stops any video, then leaves the splash.
 */
package com.landatro.mobilemrb.ui.flash;

import com.landatro.mociremrb.format.AppUtils;

import io.reactivex.functions.Consumer;

class SkipClickConsumer implements Consumer<Object> {
    final FlashActivity activity;

    SkipClickConsumer(FlashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object object) throws Exception {
        AppUtils.disposeQuietly(activity.countdownDisposable);
        activity.stopVideo();
        activity.goToNextPage();
    }
}
