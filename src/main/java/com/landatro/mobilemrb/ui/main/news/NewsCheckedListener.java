package com.landatro.mobilemrb.ui.main.news;

import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：我的消息编辑状态改变监听
 */

class NewsCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final NewsFragment fragment;

    NewsCheckedListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Checking enters edit mode with every message selected; selectedMessages then points at the
     * same list object as messages, so changes to either show in both.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //状态改变
        fragment.newsAdapter.setEditMode(isChecked);
        //设置当前选中的消息
        if (isChecked) {
            //全部选中
            fragment.selectedMessages = fragment.messages;
        } else {
            // Unchecking leaves edit mode with a fresh empty selection, separate from messages.
            fragment.selectedMessages = new ArrayList<>();
            List currentMessages = fragment.messages;
        }
    }
}
