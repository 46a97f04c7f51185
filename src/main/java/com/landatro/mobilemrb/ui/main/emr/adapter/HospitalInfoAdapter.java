/*
 * List adapter that binds each HospitalInfoVo to a row of the given layout, showing only its
 * hospital name.
 */
package com.landatro.mobilemrb.ui.main.emr.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.landatro.mobilemrb.rcloud.model.HospitalInfoVo;
import com.belrirel.fsyy.R;

public class HospitalInfoAdapter extends BaseQuickAdapter<HospitalInfoVo, BaseViewHolder> {

    public HospitalInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HospitalInfoVo item) {
        helper.setText(R.id.tv_hospital_name, item.getHospitalName());
    }

}
