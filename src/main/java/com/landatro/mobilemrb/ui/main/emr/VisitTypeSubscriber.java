/*
 * Receives visit-type statistics from an observable stream and passes them to the presenter's
 * view.
 */
package com.landatro.mobilemrb.ui.main.emr;

import android.content.Context;

import com.landatro.mociremrb.bean.StatisticVisitType;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.net.model.BaseModel;
import com.lzy.okgo.model.Response;

import java.util.List;

class VisitTypeSubscriber extends BaseObserver<Response<BaseModel<List<StatisticVisitType>>>> {
    private final EmrPresenter presenter;
    VisitTypeSubscriber(EmrPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }
    @Override
    public void onNext(Response<BaseModel<List<StatisticVisitType>>> response) {
        super.onNext(response);

        BaseModel<List<StatisticVisitType>> model = response.body();
        List<StatisticVisitType> list = model.getData();
        // Only valid, non-empty data reaches the view. An invalid or empty response leaves the
        // view untouched, with no loading-complete call, unlike the patient list subscriber.
        if (model.isDataRight() && !AppUtils.isListEmpty(list)) {
            presenter.getView().showStatisticVisitTypes(list);
        }


    }
}
