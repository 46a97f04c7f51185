/*
 * Holds the consultation list activity in an OkRx observable body typed to a model wrapping a page
 * of hospitals; it adds no behaviour.
 */
package com.landatro.mobilemrb.rcloud.activity;

import com.lzy.okrx2.adapter.ObservableBody;

import com.landatro.mobilemrb.rcloud.model.PageInfoOfpatientHospital;
import com.landatro.mociremrb.net.model.BaseModel;

class MyConsultHospitalObserver extends ObservableBody<BaseModel<PageInfoOfpatientHospital>> {
    final MyConsultActivity activity;

    MyConsultHospitalObserver(MyConsultActivity activity) {
        this.activity = activity;
    }
}
