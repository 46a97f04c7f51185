/*
 * Shows each hospital's full name in a list row and marks the selected ones: a selected item gets
 * "#43B03F" text and a visible iv_select icon, others get "#333333" text and a hidden icon.
 */
package com.landatro.mobilemrb.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.landatro.mobilemrb.ids.IdResources;
import com.landatro.mobilemrb.rcloud.model.HospitalInfoVo;

public class HospitalAdapter extends BaseQuickAdapter<HospitalInfoVo, BaseViewHolder> {
    public HospitalAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HospitalInfoVo item) {
        helper.setText(IdResources.tv_hospital_name, item.getHospitalAllName());
        // Both branches set a colour, so a recycled row never keeps the colour of the item it
        // showed before.
        if(item.isSelect()){
            helper.setTextColor(IdResources.tv_hospital_name, Color.parseColor("#43B03F"));
        }else{
            helper.setTextColor(IdResources.tv_hospital_name, Color.parseColor("#333333"));
        }
        helper.setVisible(IdResources.iv_select, item.isSelect());
    }
}
