/*
 * Opens NoticeDetailHtmlActivity for the tapped notice, passing the whole NoticeBean serialized as
 * JSON under the "data" extra.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.landatro.mobilemrb.ui.NoticeDetailHtmlActivity;
import com.landatro.mociremrb.bean.NoticeBean;
import com.zhuxing.baseframe.utils.json.JsonUtil;

class NoticeItemClickListener2 implements BaseQuickAdapter.OnItemClickListener
{
    final HomeFragment fragment;

    NoticeItemClickListener2(HomeFragment homeFragment)
    {
        this.fragment = homeFragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        NoticeBean noticeBean = (NoticeBean) adapter.getItem(position);
        Intent intent = new Intent(this.fragment.getActivity(), NoticeDetailHtmlActivity.class);
        // The full bean is serialized, so the detail screen gets every field JsonUtil writes in
        // one string extra, not only the title.
        intent.putExtra("data", JsonUtil.toJson(noticeBean));
        this.fragment.startActivity(intent);
    }
}
