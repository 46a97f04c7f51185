/*
 * Handles bottom tab taps: restyles the bar, sets the status bar colour for the tab, moves the
 * pager and stores the position in preferences under position.
 */
package com.landatro.mobilemrb.ui.main;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.SPUtils;

import app.base.lib.common.ui.util.StatusBarUtil;

class MainTabListener extends BottomNavigationBar.SimpleOnTabSelectedListener {
    final MainActivity activity;

    MainTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int position) {
        super.onTabSelected(position);
        BusinessUtil.setModelBottomItem(activity.mBottomBar, position);
        // Positions 2 and 3 share bg_mine: with news enabled, 2 is the news tab, otherwise the
        // mine tab. Any other position keeps the current colour.
        switch (position) {
            case 0:
                StatusBarUtil.setStatusBarColor(activity, activity.mStatusBar, R.color.white);
                break;
            case 1:
                StatusBarUtil.setStatusBarColor(activity, activity.mStatusBar, BusinessUtil.getEmrStatusBarColor());
                break;
            case 2:
            case 3:
                StatusBarUtil.setStatusBarColor(activity, activity.mStatusBar, R.color.bg_mine);
                break;
        }
        // Moving the pager fires MainPageListener, which selects this same tab on the bar.
        activity.mVpHome.setCurrentItem(position, true);
        SPUtils.getInstance().putInt("position", position);
    }
}
