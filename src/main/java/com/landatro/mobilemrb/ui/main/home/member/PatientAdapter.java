/*
 * Recycler adapter for the patient list that binds each Patient's name into the row's tv_name text
 * view, using the row layout passed to the constructor.
 */
package com.landatro.mobilemrb.ui.main.home.member;

import com.landatro.mociremrb.bean.Patient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrirel.fsyy.R;

/**
 * 就诊人列表适配器
 */
public class PatientAdapter extends BaseQuickAdapter<Patient, BaseViewHolder> {

    public PatientAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Patient item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
