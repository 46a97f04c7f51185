/*
 * Turns a JSON array of notices into the list shown by NoticeListActivity. On success it parses
 * the text into NoticeBean objects and builds a NoticeAdapter. It then sets the layout manager, a
 * divider and the adapter on the activity's recyclerView, and attaches a NoticeItemClickListener
 * that opens a tapped notice.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.landatro.mobilemrb.dialog.callback.SuccessCallback;
import com.landatro.mobilemrb.ui.main.home.adapter.NoticeAdapter;
import com.landatro.mobilemrb.view.DividerDecorations;
import com.landatro.mociremrb.bean.NoticeBean;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;
import com.zhuxing.baseframe.utils.SizeUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

class NoticeListCallback extends SuccessCallback<String> {
    final NoticeListActivity activity;

    NoticeListCallback(NoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        // Any exception while parsing or setting up the list is caught and logged, so the list
        // stays as it was.
        try {
            // An empty array gives an empty list and so an empty recycler; text that is not a JSON
            // array throws and is caught below.
            List<NoticeBean> list = JSON.parseArray(json, NoticeBean.class);
            BaseQuickAdapter<NoticeBean, BaseViewHolder> adapter =
                    new NoticeAdapter(activity, R.layout.item_home_notice);
            adapter.setNewData(list);
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            activity.recyclerView.setLayoutManager(manager);
            // Each call adds one more divider, 1dp converted to pixels and coloured with bg_home.
            activity.recyclerView.addItemDecoration(
                    DividerDecorations.create(activity, ResUtils.getColor(R.color.bg_home), SizeUtils.dp2px(1f)));
            activity.recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new NoticeItemClickListener(this));
        } catch (Exception e) {
            Log.e("NoticeListCallback", "Failed to build notice list", e);
        }
    }
}
