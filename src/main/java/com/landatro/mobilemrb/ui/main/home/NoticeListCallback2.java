/*
 * Shows the notice list from an OkGo response when its body passes the list validity check; other
 * bodies are dropped without touching the view.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.content.Context;

import com.landatro.mociremrb.bean.AisNotice;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.net.model.BaseModel;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 获取公告列表回调
 */
class NoticeListCallback2 extends BaseObserver<Response<BaseModel<List<AisNotice>>>> {

    final HomePresenter holder;

    NoticeListCallback2(HomePresenter holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onNext(Response<BaseModel<List<AisNotice>>> response) {
        // As in AppServiceListCallback, the observed value is the whole Response, so the model is
        // taken from its body.
        BaseModel<List<AisNotice>> model = response.body();
        if (AppUtils.isListResponseValid(model)) {
            holder.getView().showAisNotices(model.getData());
        }
    }

}
