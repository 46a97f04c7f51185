package com.landatro.mobilemrb.ui.adapter;

import android.content.Context;

import b.d.a.a.a.g;
import b.d.a.a.a.h;

import com.landatro.mobilemrb.ids.IdResources;
import com.landatro.mobilemrb.rcloud.model.FurthConsultPurposeVos;

/**
 * The row layout passed in must contain a view with id tv_diagnosis_name, which is filled from
 * getQuestionName().
 */
public class FurtherConsultAdapter extends g<FurthConsultPurposeVos, h> {

    private Context mContext;

    public FurtherConsultAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void a(h helper, FurthConsultPurposeVos item) {
        helper.a(IdResources.tv_diagnosis_name, item.getQuestionName());
    }

}
