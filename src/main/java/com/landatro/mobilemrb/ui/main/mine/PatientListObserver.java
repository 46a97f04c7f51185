/*
 * Handles the patient-list response for MinePresenter.loadPatients. When the body is valid,
 * non-empty and holds at least one patient whose relationship is 本人, it reports the full list size
 * to the view and stores the list in BusinessApplication. The super calls pass progress and error
 * handling to ProgressObserver.
 */
package com.landatro.mobilemrb.ui.main.mine;

import android.content.Context;

import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.bean.Patient;
import com.landatro.mociremrb.common.rx.ProgressObserver;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.net.model.BaseModel;
import com.lzy.okgo.model.Response;
import com.zhuxing.baseframe.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

class PatientListObserver extends ProgressObserver<Response<BaseModel<List<Patient>>>> {
    final MinePresenter presenter;

    PatientListObserver(MinePresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Response<BaseModel<List<Patient>>> response) {
        super.onNext(response);
        BaseModel<List<Patient>> entity = response.body();
        final List<Patient> patientList = entity.getData();
        if (entity.isDataRight() && !AppUtils.isListEmpty(patientList)) {
            List<Patient> patientSelfList = new ArrayList<>();
            for (Patient patient : patientList) {
                String relationship = patient.getRelationship();
                // Only entries whose relationship is exactly 本人 are collected; an empty or null
                // relationship is skipped.
                if (!StringUtils.isEmpty(relationship) && "本人".equals(relationship)) {
                    patientSelfList.add(patient);
                }
            }
            // For example, four patients with one 本人 entry call onResult(4), the whole list size,
            // not 1. With no 本人 entry nothing is reported or stored, and the view keeps its
            // previous count.
            if (patientSelfList.size() > 0) {
                presenter.getView().onResult(patientList.size());
                BusinessApplication.setPatients(patientList);
            }
        }
    }

    @Override
    public void onError(Throwable ex) {
        // Errors are passed straight to ProgressObserver with nothing added here.
        super.onError(ex);
    }
}
