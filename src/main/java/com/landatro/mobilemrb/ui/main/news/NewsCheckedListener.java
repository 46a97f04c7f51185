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
     * Checking ticks every row and selects a copy of all messages, so unticking a row or deleting
     * changes the selection and leaves messages itself alone.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //状态改变
        fragment.newsAdapter.selectAll(isChecked);
        //设置当前选中的消息
        if (isChecked) {
            //全部选中
            fragment.selectedMessages = new ArrayList<>(fragment.messages);
        } else {
            // Unchecking leaves edit mode with a fresh empty selection, separate from messages.
            fragment.selectedMessages = new ArrayList<>();
            List currentMessages = fragment.messages;
        }
    }
}
