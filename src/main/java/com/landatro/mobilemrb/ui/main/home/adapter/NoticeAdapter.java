package com.landatro.mobilemrb.ui.main.home.adapter;

import android.content.Context;

import b.d.a.a.a.g;
import b.d.a.a.a.h;

import com.landatro.mociremrb.bean.NoticeBean;

import io.rong.imkit.R;

public class NoticeAdapter extends g<NoticeBean, h> {
    private Context context;
    public NoticeAdapter(Context context,int layoutResId) {
        super(layoutResId);
        this.context=context;
    }

    @Override
    protected void a(h helper, NoticeBean item) {
        // The title always gets a leading "·"; a null title would render as "·null" through string
        // concatenation.
        helper.a(R.id.tv_title, "·"+item.getTitle());
        helper.a(com.belrirel.fsyy.R.id.tv_date, item.getDate());
    }
}
