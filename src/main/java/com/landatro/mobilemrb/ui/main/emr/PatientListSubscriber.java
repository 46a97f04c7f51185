/*
 * Handles the patient list response while a progress indicator is shown. Valid, non-empty data
 * goes through setPatient, which may narrow the displayed list to the user's own record, then
 * stores the full list application-wide and posts its size on the event bus. Any other outcome
 * just ends the loading state in the view.
 */
package com.landatro.mobilemrb.ui.main.emr;

import android.content.Context;

import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.bean.Patient;
import com.landatro.mociremrb.bean.eventbus.MessageEvent;
import com.landatro.mociremrb.common.rx.ProgressObserver;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.net.model.BaseModel;
import com.landatro.mobilemrb.common.business.BusinessFacade;
import com.zhuxing.baseframe.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

class PatientListSubscriber extends ProgressObserver<com.lzy.okgo.model.Response<BaseModel<List<Patient>>>> {
    private final EmrPresenter presenter;
    PatientListSubscriber(EmrPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }
    @Override
    public void onNext(com.lzy.okgo.model.Response<BaseModel<List<Patient>>> response) {
        super.onNext(response);

        BaseModel<List<Patient>> model = response.body();
        List<Patient> list = model.getData();
        //关联患者，个人患者+亲属，处理亲属患者
        if (model.isDataRight() && !AppUtils.isListEmpty(list)) {
            setPatient(list);
        } else {
            // Both branches only end the loading state, so a no-patient result and any other
            // failure look the same to the view.
            if (model.isNoPatient()) {
                presenter.getView().showLoadingComplete();
            } else {
                presenter.getView().showLoadingComplete();
            }
        }
    }
    @Override
    public void onError(Throwable e) {
        super.onError(e);

    }

    private void setPatient(List<Patient> list) {

        // When only the user's own record may be shown, keep entries whose relationship is exactly
        // 本人. For example, a list of the user plus two relatives displays one entry.
        if (BusinessFacade.getInstance().isSelfPatientOnly()) {

            List<Patient> pList = new ArrayList<Patient>();

            for (Patient patient : list) {
                String relationship = patient.getRelationship();
                if (!StringUtils.isEmpty(relationship) && "本人".equals(relationship)) {
                    pList.add(patient);
                }
            }

            // If no entry matched, nothing is stored or posted and only the loading state ends.
            if (pList.size() > 0) {
                presenter.getView().showPatientList(pList);
                // The stored list and the posted count still cover every patient received, not
                // just the filtered ones, so the example above posts 3.
                BusinessApplication.setPatients(list);
                EventBus.getDefault().post(new MessageEvent("update_patient_list", list.size()));
            } else {
                presenter.getView().showLoadingComplete();
            }

        } else {
            presenter.getView().showPatientList(list);
            BusinessApplication.setPatients(list);
            EventBus.getDefault().post(new MessageEvent("update_patient_list", list.size()));
        }
    }
}
