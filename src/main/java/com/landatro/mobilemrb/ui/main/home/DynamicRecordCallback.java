/*
 * Passes the dynamic-record response to the home view: a well-formed reply shows its records, an
 * empty list shows null, and a request error switches the view to its empty state.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.content.Context;

import com.landatro.mociremrb.bean.DynamicRecord;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.net.model.BaseModel;

import java.util.List;

/**
 * 获取动态记录回调
 */
class DynamicRecordCallback extends BaseObserver<BaseModel<List<DynamicRecord>>> {

    final HomePresenter holder;

    DynamicRecordCallback(HomePresenter holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onNext(BaseModel<List<DynamicRecord>> model) {
        super.onNext(model);
        if (model.isDataRight()) {
            // An empty list reaches the view as null, so the view only needs its null branch for
            // "no records".
            if (AppUtils.isListEmpty(model.getData())) {
                holder.getView().showDynamicRecords(null);
            } else {
                holder.getView().showDynamicRecords(model.getData());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        holder.getView().showEmpty();
    }

}
