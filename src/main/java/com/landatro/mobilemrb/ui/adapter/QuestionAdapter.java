package com.landatro.mobilemrb.ui.adapter;

import android.content.Context;

import b.d.a.a.a.g;
import b.d.a.a.a.h;

import com.landatro.mobilemrb.ids.IdResources;
import com.landatro.mobilemrb.rcloud.model.Question;

/**
 * Uses the same tv_diagnosis_name id as the further-consult rows, filled from getQuestionTitle().
 * The layout passed in must contain it.
 */
public class QuestionAdapter extends g<Question, h> {

    private Context mContext;

    public QuestionAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void a(h helper, Question item) {
        helper.a(IdResources.tv_diagnosis_name, item.getQuestionTitle());
    }

}
