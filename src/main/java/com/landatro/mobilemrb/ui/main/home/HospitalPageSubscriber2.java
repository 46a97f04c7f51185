package com.landatro.mobilemrb.ui.main.home;

import b.m.b.a.b_2;

import com.landatro.mobilemrb.ui.main.home.member.bean.PageInfoOfpatientHospital;
import com.landatro.mociremrb.net.model.BaseModel;

/**
 * Holds the SelectHospitalActivity for a hospital page response of this type.
 */
class HospitalPageSubscriber2 extends b_2<BaseModel<PageInfoOfpatientHospital>>
{
    final SelectHospitalActivity activity;

    HospitalPageSubscriber2(SelectHospitalActivity activity)
    {
        this.activity = activity;
    }
}
