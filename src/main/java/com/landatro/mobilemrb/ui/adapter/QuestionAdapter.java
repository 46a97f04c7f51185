/*
 * Binds each Question to a row of the caller-given layout, writing its title into
 * tv_diagnosis_name and leaving the row's other views untouched.
 */
package com.landatro.mobilemrb.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.landatro.mobilemrb.ids.IdResources;
import com.landatro.mobilemrb.rcloud.model.Question;

public class QuestionAdapter extends BaseQuickAdapter<Question, BaseViewHolder> {

    private Context mContext;

    /**
     * layoutResId goes straight to BaseQuickAdapter, which inflates it for each new row.
     */
    public QuestionAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Question item) {
        helper.setText(IdResources.tv_diagnosis_name, item.getQuestionTitle());
    }

}
