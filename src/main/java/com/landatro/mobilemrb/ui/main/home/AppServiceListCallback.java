/*
 * Receives the service-list response and, when the list passes the validity check, sorts it with
 * the presenter's comparator before handing it to the view. A response that fails the check leaves
 * the view untouched.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.content.Context;

import com.landatro.mociremrb.bean.AisAppPubService;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.net.model.BaseModel;
import com.lzy.okgo.model.Response;

import java.util.Collections;
import java.util.List;

class AppServiceListCallback extends BaseObserver<Response<BaseModel<List<AisAppPubService>>>> {

    final HomePresenter holder;

    AppServiceListCallback(HomePresenter holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onNext(Response<BaseModel<List<AisAppPubService>>> response) {
        BaseModel<List<AisAppPubService>> model = response.body();
        if (AppUtils.isListResponseValid(model)) {
            // The model's own list is sorted in place, so the view shows the comparator's order
            // rather than the order the server sent.
            List<AisAppPubService> datas = model.getData();
            // 排序
            Collections.sort(datas, new HomePresenter.SortComparator());
            holder.getView().showServices(datas);
        }
    }

}
