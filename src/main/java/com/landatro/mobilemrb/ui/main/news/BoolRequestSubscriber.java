/*
 * Observer for Boolean-wrapping responses that holds the news fragment; its callbacks currently
 * just pass through to ProgressObserver.
 */
package com.landatro.mobilemrb.ui.main.news;

import android.content.Context;

import com.landatro.mociremrb.common.rx.ProgressObserver;
import com.landatro.mociremrb.net.model.BaseModel;

class BoolRequestSubscriber extends ProgressObserver<BaseModel<Boolean>> {
    final NewsFragment fragment;
    BoolRequestSubscriber(NewsFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    /**
     * Both overrides only call super, so success and error behave as in the parent, and the
     * fragment field goes unused.
     */
    @Override
    public void onNext(BaseModel<Boolean> value) {
        super.onNext(value);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }
}
