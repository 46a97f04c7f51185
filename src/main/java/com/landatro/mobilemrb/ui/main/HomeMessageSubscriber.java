/*
 * Receives the paged news response that MainActivity.loadMessages requests, on the main thread,
 * and passes its message list to MainActivity.updateBadge. The progress display and error handling
 * come from ProgressObserver.
 */
package com.landatro.mobilemrb.ui.main;

import android.content.Context;

import com.landatro.mobilemrb.ui.main.news.bean.MessageVo;
import com.landatro.mobilemrb.ui.main.news.bean.PageInfoOfpatientNews;
import com.landatro.mociremrb.common.rx.ProgressObserver;
import com.landatro.mociremrb.net.model.BaseModel;

import java.util.List;

class HomeMessageSubscriber extends ProgressObserver<BaseModel<PageInfoOfpatientNews>> {
    final MainActivity activity;

    HomeMessageSubscriber(MainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseModel<PageInfoOfpatientNews> value) {
        super.onNext(value);

        // A missing page body or list returns early and leaves the badge as it was, rather than
        // hiding it.
        if (value.getData() == null || value.getData().getList() == null) {
            return;
        }
        List<MessageVo> list = value.getData().getList();

        activity.updateBadge(list);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }
}
