/*
 * Any click on the attached view makes the HomeFragment reload its latest visit record.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.view.View;

class HomeClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refreshLatestRecord();
    }
}
