package com.landatro.mobilemrb.ui.adapter;

import android.graphics.Color;

import b.d.a.a.a.g;
import b.d.a.a.a.h;

import com.landatro.mobilemrb.ids.IdResources;
import com.landatro.mobilemrb.rcloud.model.HospitalInfoVo;

/**
 * Rows for the hospital list. The layout passed in must contain views with ids tv_hospital_name
 * and iv_select.
 */
public class HospitalAdapter extends g<HospitalInfoVo, h> {
    public HospitalAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void a(h helper, HospitalInfoVo item) {
        helper.a(IdResources.tv_hospital_name, item.getHospitalAllName());
        // The name colour follows isSelect(): #43B03F when selected, #333333 otherwise. Both
        // branches set a colour.
        if(item.isSelect()){
            helper.c(IdResources.tv_hospital_name, Color.parseColor("#43B03F"));
        }else{
            helper.c(IdResources.tv_hospital_name, Color.parseColor("#333333"));
        }
        helper.a(IdResources.iv_select, item.isSelect());
    }
}
