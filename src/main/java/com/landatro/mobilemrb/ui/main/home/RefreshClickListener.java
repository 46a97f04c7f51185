/*
 * Click listener that asks the home fragment to reload its dynamic records.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.view.View;

class RefreshClickListener implements View.OnClickListener
{
    final HomeFragment fragment;

    RefreshClickListener(HomeFragment homeFragment)
    {
        this.fragment = homeFragment;
    }

    @Override
    public void onClick(View paramView)
    {
        fragment.refreshDynamicRecord();
    }
}
