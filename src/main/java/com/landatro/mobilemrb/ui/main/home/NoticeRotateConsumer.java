/*
 * Runs on each timer tick, cycling through the list and showing the next notice title in the
 * fragment's text switcher.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.text.TextUtils;

import com.landatro.mociremrb.bean.AisNotice;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 轮播公告
 */
class NoticeRotateConsumer implements Consumer<Long> {
    final HomeFragment fragment;
    final List notices;

    NoticeRotateConsumer(HomeFragment fragment, List notices) {
        this.fragment = fragment;
        this.notices = notices;
    }

    @Override
    public void accept(Long aLong) throws Exception {
        // notices must not be empty, or the modulo divides by zero; with 3 notices, tick 7 picks
        // index 1.
        int index = (int) (aLong % notices.size());
        fragment.noticeItem = (AisNotice) notices.get(index);
        String showText = fragment.noticeItem.getTitle();
        if (fragment.mTsNotice != null && !TextUtils.isEmpty(showText)) {
            fragment.mTsNotice.setText(showText);
        }
    }
}
