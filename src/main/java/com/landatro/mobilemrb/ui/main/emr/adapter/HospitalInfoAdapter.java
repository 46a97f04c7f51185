package com.landatro.mobilemrb.ui.main.emr.adapter;

import b.d.a.a.a.g;
import b.d.a.a.a.h;

import com.landatro.mobilemrb.rcloud.model.HospitalInfoVo;
import com.belrirel.fsyy.R;

public class HospitalInfoAdapter extends g<HospitalInfoVo, h> {

    public HospitalInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void a(h helper, HospitalInfoVo item) {
        // Only the hospital name of each item is used, passed with the tv_hospital_name view id.
        helper.a(R.id.tv_hospital_name, item.getHospitalName());
    }

}
