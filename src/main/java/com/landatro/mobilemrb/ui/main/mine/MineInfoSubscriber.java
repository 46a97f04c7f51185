package com.landatro.mobilemrb.ui.main.mine;

import android.content.Context;

import com.landatro.mobilemrb.ui.main.news.bean.PageInfoOfpatientNews;
import com.landatro.mociremrb.common.rx.ProgressObserver;
import com.landatro.mociremrb.net.model.BaseModel;

/**
 * Observer for a paged patient-news response. Both overrides only call ProgressObserver, so all
 * handling comes from that base class.
 */
class MineInfoSubscriber extends ProgressObserver<BaseModel<PageInfoOfpatientNews>> {

    final MineFragment fragment;

    /*package*/ MineInfoSubscriber(MineFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onNext(BaseModel<PageInfoOfpatientNews> dta) {
        super.onNext(dta);
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
    }
}
