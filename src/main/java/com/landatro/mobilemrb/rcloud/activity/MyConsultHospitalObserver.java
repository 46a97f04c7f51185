package com.landatro.mobilemrb.rcloud.activity;

import b.m.b.a.b_2;

import com.landatro.mobilemrb.rcloud.model.PageInfoOfpatientHospital;
import com.landatro.mociremrb.net.model.BaseModel;

/**
 * Keeps the activity for hospital-list responses; overrides nothing.
 */
class MyConsultHospitalObserver extends b_2<BaseModel<PageInfoOfpatientHospital>> {
    final MyConsultActivity activity;

    MyConsultHospitalObserver(MyConsultActivity activity) {
        this.activity = activity;
    }
}
