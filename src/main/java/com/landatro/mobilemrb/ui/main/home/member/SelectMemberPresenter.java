/*
 * Presenter for the patient picker. It creates the model for an activity, fetches the patient list
 * from that model and subscribes a PatientListObserver, which delivers the result to the view.
 */
package com.landatro.mobilemrb.ui.main.home.member;

import com.landatro.mociremrb.bean.Patient;
import com.landatro.mociremrb.net.model.BaseModel;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BasePresenter;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;

import java.util.List;

/**
 * 选择就诊人选择
 */

public class SelectMemberPresenter extends BasePresenter<PatientListView, SelectMemberModel> {

    public SelectMemberPresenter(BaseMvpActivity context) {
        super(context);
    }

    /**
     * 获取就诊人列表
     */
    public void requestPatients() {
        // Subscribes as soon as it is called; no threading is applied here, so the model's
        // observable decides where the work and the delivery run.
        Observable<BaseModel<List<Patient>>> observable = getModel().fetchPatients();
        observable.subscribe(new PatientListObserver(this, context));
    }

    @Override
    public SelectMemberModel createModel(BaseMvpActivity context) {
        return new SelectMemberModel(context);
    }

    @Override
    public SelectMemberModel createModel(RxFragment context) {
        return null;
    }
}
