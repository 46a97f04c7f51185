/*
 * Receives the data-refresh response on the main thread. When the wrapped list passes
 * AppUtils.isListResponseValid, it stores the list through DataRefreshManager, the same manager
 * FlashModel queries for its page-config cache mode; an invalid or empty body is dropped without
 * notice.
 */
package com.landatro.mobilemrb.ui.flash;

import android.content.Context;

import com.landatro.mobilemrb.common.business.DataRefreshManager;
import com.landatro.mociremrb.bean.DataRefresh;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.net.model.BaseModel;
import com.lzy.okgo.model.Response;

import java.util.List;

class DataRefreshSubscriber extends BaseObserver<Response<BaseModel<List<DataRefresh>>>> {
    final FlashPresenter presenter;

    DataRefreshSubscriber(FlashPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Response<BaseModel<List<DataRefresh>>> response) {
        // The base observer handles the response first; errors go to the inherited onError.
        super.onNext(response);
        BaseModel<List<DataRefresh>> model = response.body();
        if (AppUtils.isListResponseValid(model)) {
            List<DataRefresh> data = model.getData();
            DataRefreshManager.saveRefreshData(data);
        }
    }
}
