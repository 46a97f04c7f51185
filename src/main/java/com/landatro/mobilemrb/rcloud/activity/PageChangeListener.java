/*
 * Keeps the preview activity's counter text in step with the pager, reading the activity's
 * countView and attachments fields directly.
 */
package com.landatro.mobilemrb.rcloud.activity;

import androidx.viewpager.widget.ViewPager;

/**
 * 翻页时更新 "当前页/总数"
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ImagePreViewActivity activity;

    PageChangeListener(ImagePreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions are zero-based, so selecting the first of 5 images shows "1/5".
        activity.countView.setText((position + 1) + "/" + activity.attachments.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
