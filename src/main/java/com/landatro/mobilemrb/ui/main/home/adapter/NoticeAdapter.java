/*
 * Binds each notice's title, prefixed with a middle dot, and its date into the row.
 */
package com.landatro.mobilemrb.ui.main.home.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.landatro.mociremrb.bean.NoticeBean;

import io.rong.imkit.R;

public class NoticeAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {
    private Context context;
    public NoticeAdapter(Context context,int layoutResId) {
        super(layoutResId);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean item) {
        // A null title shows as "·null", because string concatenation renders null that way.
        helper.setText(R.id.tv_title, "·"+item.getTitle());
        helper.setText(com.belrirel.fsyy.R.id.tv_date, item.getDate());
    }
}
