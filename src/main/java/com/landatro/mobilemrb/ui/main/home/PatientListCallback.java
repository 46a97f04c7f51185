/*
 * Shows the bound patient list. After the base handling, a valid list response passes its data to
 * the view, and any other response passes null, so the view gets a call either way.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.content.Context;

import com.landatro.mociremrb.bean.Patient;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.net.model.BaseModel;

import java.util.List;

/**
 * 查询绑定的就诊人列表
 */
class PatientListCallback extends BaseObserver<BaseModel<List<Patient>>> {

    final HomePresenter holder;

    PatientListCallback(HomePresenter holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onNext(BaseModel<List<Patient>> model) {
        super.onNext(model);
        if (AppUtils.isListResponseValid(model)) {
            holder.getView().showPatients(model.getData());
        } else {
            // The cast gives the null the type List<Patient> for showPatients.
            holder.getView().showPatients((List<Patient>) null);
        }
    }

}
