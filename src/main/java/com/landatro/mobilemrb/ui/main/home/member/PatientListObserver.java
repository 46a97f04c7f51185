/*
 * Receives the patient-list response and runs the base observer's handling first. It then passes
 * the list to the presenter's view when AppUtils judges the response valid, or null otherwise, so
 * the view clears its rows and stops refreshing.
 */
package com.landatro.mobilemrb.ui.main.home.member;

import android.content.Context;

import com.landatro.mociremrb.bean.Patient;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.net.model.BaseModel;

import java.util.List;

/**
 * 获取就诊人列表
 */
class PatientListObserver extends BaseObserver<BaseModel<List<Patient>>> {

    final SelectMemberPresenter presenter;

    PatientListObserver(SelectMemberPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(BaseModel<List<Patient>> model) {
        super.onNext(model);
        if (AppUtils.isListResponseValid(model)) {
            presenter.getView().showPatients(model.getData());
        } else {
            presenter.getView().showPatients(null);
        }

    }
}
