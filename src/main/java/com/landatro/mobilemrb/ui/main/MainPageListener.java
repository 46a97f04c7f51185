/*
 * Keeps the bottom bar in step with swipes by selecting the tab at the newly selected page
 * position.
 */
package com.landatro.mobilemrb.ui.main;

import androidx.viewpager.widget.ViewPager;

class MainPageListener extends ViewPager.SimpleOnPageChangeListener {
    final MainActivity activity;

    MainPageListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        activity.mBottomBar.selectTab(position);
    }
}
