/*
 * Restyles a tab's tv_tab_name text when the selection changes. The selected tab gets white text
 * and the selected background, the unselected one gray text and the unselected background, and
 * reselecting changes nothing.
 */
package com.landatro.mobilemrb.view;

import android.util.TypedValue;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;

final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    TabSelectionListener() {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs without a custom view are skipped, so only tabs given one, as TabLayoutHelper does,
        // are restyled.
        if (tab.getCustomView() != null) {
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_name);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimension(R.dimen.txt_small_size));
            textView.setTextColor(ResUtils.getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.bg_emr_tab_select);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getCustomView() != null) {
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_name);
            // The text size is the same in both states, so only color and background mark the
            // selection.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimension(R.dimen.txt_small_size));
            textView.setTextColor(ResUtils.getColor(R.color.gray));
            textView.setBackgroundResource(R.drawable.bg_emr_tab_unselect);
        }
    }
}
