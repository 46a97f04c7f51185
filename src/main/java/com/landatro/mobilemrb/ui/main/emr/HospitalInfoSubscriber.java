/*
 * Receives the hospital list response from an observable stream and, when the model reports its
 * data as valid, hands the list to the presenter's view; otherwise nothing is shown and the view
 * is not notified.
 */
package com.landatro.mobilemrb.ui.main.emr;

import android.content.Context;

import com.landatro.mobilemrb.rcloud.model.HospitalInfoVo;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.net.model.BaseModel;
import com.lzy.okgo.model.Response;

import java.util.List;

class HospitalInfoSubscriber extends BaseObserver<Response<BaseModel<List<HospitalInfoVo>>>> {
    private final EmrPresenter presenter;
    HospitalInfoSubscriber(EmrPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }
    @Override
    public void onNext(Response<BaseModel<List<HospitalInfoVo>>> response) {
        // The base observer's handling runs before the body is read.
        super.onNext(response);

        BaseModel<List<HospitalInfoVo>> model = response.body();
        List<HospitalInfoVo> list = model.getData();
        if (model.isDataRight()) {
            presenter.getView().showHospitalList(list);
        }


    }
}
