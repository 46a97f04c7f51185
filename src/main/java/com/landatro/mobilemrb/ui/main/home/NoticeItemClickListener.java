package com.landatro.mobilemrb.ui.main.home;

import android.content.Intent;
import android.view.View;

import com.landatro.mobilemrb.ui.NoticeDetailHtmlActivity;
import com.landatro.mociremrb.bean.NoticeBean;
import com.zhuxing.baseframe.utils.json.JsonUtil;

import lib.recycler.adapter.base.core.RecyclerListAdapter;

/**
 * Opens the tapped notice in NoticeDetailHtmlActivity. The whole NoticeBean is passed as JSON
 * under the "data" extra, even though the local variable is named url.
 */
class NoticeItemClickListener implements RecyclerListAdapter.OnListItemClickListener {
    final NoticeListCallback owner;

    NoticeItemClickListener(NoticeListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(RecyclerListAdapter adapter, View view, int position) {
        NoticeBean item = (NoticeBean) adapter.getItem(position);
        Intent intent = new Intent(owner.activity, NoticeDetailHtmlActivity.class);
        String url = JsonUtil.toJson(item);
        intent.putExtra("data", url);
        owner.activity.startActivity(intent);
    }
}
