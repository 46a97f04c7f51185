/*
 * Tap handler for the notice list that NoticeListCallback builds; it reaches the activity through
 * that callback's activity field, not through the adapter or the view.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.content.Intent;
import android.view.View;

import com.landatro.mobilemrb.ui.NoticeDetailHtmlActivity;
import com.landatro.mociremrb.bean.NoticeBean;
import com.zhuxing.baseframe.utils.json.JsonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Opens the tapped notice in NoticeDetailHtmlActivity. The whole NoticeBean is passed as JSON
 * under the "data" extra.
 */
class NoticeItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final NoticeListCallback owner;

    NoticeItemClickListener(NoticeListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NoticeBean item = (NoticeBean) adapter.getItem(position);
        // owner.activity is set once in NoticeListCallback's constructor, so the intent is built
        // from that activity and started from it.
        Intent intent = new Intent(owner.activity, NoticeDetailHtmlActivity.class);
        String noticeJson = JsonUtil.toJson(item);
        intent.putExtra("data", noticeJson);
        owner.activity.startActivity(intent);
    }
}
