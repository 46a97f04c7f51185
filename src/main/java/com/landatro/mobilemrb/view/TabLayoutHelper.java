/*
 * Gives each page's tab a custom item_tab_emr view showing the adapter's page title and styles the
 * first tab as selected. It then registers a TabSelectionListener to restyle tabs as the selection
 * changes.
 */
package com.landatro.mobilemrb.view;

import android.util.TypedValue;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;

public class TabLayoutHelper {
    public static void setupTabs(TabLayout tabLayout, PagerAdapter adapter) {
        // With no pages nothing is done and no listener is added.
        if (adapter.getCount() >= 1) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // The TabLayout must already hold a tab for each page index; getTabAt returns null
                // for a missing one.
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                tabAt.setCustomView(R.layout.item_tab_emr);
                TextView textView = (TextView) tabAt.getCustomView().findViewById(R.id.tv_tab_name);
                textView.setText(adapter.getPageTitle(i));
                if (i == 0) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimension(R.dimen.txt_small_size));
                    textView.setTextColor(ResUtils.getColor(R.color.white));
                    textView.setBackgroundResource(R.drawable.bg_emr_tab_select);
                }
            }
            tabLayout.addOnTabSelectedListener(new TabSelectionListener());
        }
    }
}
