/*
 * Page-change listener for SingleReportTypeEmrActivity's ViewPager; showPatientList also calls it
 * directly when the target page is already current. Only selection matters. For a patient with a
 * bound card, the pager is shown and that page's ClassifyLayout is re-pointed at the presenter,
 * user id and patient before it refreshes. Otherwise the bind-card placeholder replaces the pager.
 */
package com.landatro.mobilemrb.ui.main.emr.report_type;

import androidx.viewpager.widget.ViewPager;

import com.landatro.mobilemrb.ui.main.emr.BaseBusinessLayout;

class ReportPageChangeListener implements ViewPager.OnPageChangeListener {

    final SingleReportTypeEmrActivity activity;

    ReportPageChangeListener(SingleReportTypeEmrActivity activity) {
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
            activity.setPlaceholderVisible(false);
            BaseBusinessLayout currentLayout = activity.getCurrentLayout(position);
            if (currentLayout != null && activity.user != null) {
                currentLayout.setPresenterEmr(activity.presenter,
                        activity.user.getUserId(), activity.selectPatient(position));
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
