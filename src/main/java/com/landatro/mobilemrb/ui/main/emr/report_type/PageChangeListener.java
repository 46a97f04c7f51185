/*
 * Page-change listener for SingleHelathReciptTypeEmrActivity's ViewPager that reacts only to page
 * selection, since the scroll callbacks are empty. On selection it asks the activity whether that
 * page's patient is bound. If so, it hides the placeholder and refreshes that page's layout; if
 * not, it shows the bind-card placeholder.
 */
package com.landatro.mobilemrb.ui.main.emr.report_type;

import androidx.viewpager.widget.ViewPager;

import com.landatro.mobilemrb.ui.main.emr.BaseBusinessLayout;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final SingleHelathReciptTypeEmrActivity activity;

    PageChangeListener(SingleHelathReciptTypeEmrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * 检查该患者是否绑卡
     * - a、如果未绑卡，显示占位布局
     * - b、如果绑卡，刷新当前页面
     */
    @Override
    public void onPageSelected(int position) {
        if (activity.isPatientBound(position)) {
            activity.togglePlaceholder(false);
            BaseBusinessLayout currentLayout = activity.getClassifyLayout(position);
            // The refresh is skipped when there is no layout at this position or no user, which
            // leaves the placeholder hidden and the page unchanged.
            if (currentLayout != null && activity.user != null) {
                currentLayout.setPresenterEmr(activity.presenter,
                        activity.user.getUserId(), activity.getPatient(position));
                currentLayout.refresh();
            }
        } else {
            activity.showBindCardPlaceholder();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
