/*
 * Binds each FurthConsultPurposeVos to a row of the layout passed to the constructor, writing only
 * its question name into the tv_diagnosis_name view.
 */
package com.landatro.mobilemrb.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.landatro.mobilemrb.ids.IdResources;
import com.landatro.mobilemrb.rcloud.model.FurthConsultPurposeVos;

public class FurtherConsultAdapter extends BaseQuickAdapter<FurthConsultPurposeVos, BaseViewHolder> {

    private Context mContext;

    public FurtherConsultAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.mContext = context;
    }

    /**
     * BaseQuickAdapter calls convert for each row it binds, passing the row's holder and the item
     * at that position.
     */
    @Override
    protected void convert(BaseViewHolder helper, FurthConsultPurposeVos item) {
        helper.setText(IdResources.tv_diagnosis_name, item.getQuestionName());
    }

}
