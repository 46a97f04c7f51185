/*
 * Shows the patient's visit records when the response is well-formed and non-empty. A well-formed
 * but empty list shows the retry state, and a request error only hides the loading indicator.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.content.Context;

import com.landatro.mociremrb.bean.VisitRecordL;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.net.model.BaseModel;

import java.util.List;

/**
 * 获取患者就诊记录回调
 */
class VisitRecordCallback extends BaseObserver<BaseModel<List<VisitRecordL>>> {

    final HomePresenter holder;

    VisitRecordCallback(HomePresenter holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onNext(BaseModel<List<VisitRecordL>> model) {
        super.onNext(model);
        if (model.isDataRight()) {
            if (AppUtils.isListEmpty(model.getData())) {
                holder.getView().showRetry();
            } else {
                holder.getView().showVisitRecords(model.getData());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Unlike the empty-list case, an error does not show retry; the view is only told to stop
        // loading.
        holder.getView().hideLoading();
    }

}
