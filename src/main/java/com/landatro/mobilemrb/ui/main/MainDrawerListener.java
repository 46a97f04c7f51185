/*
 * Unlocks the filter drawer while it is open so it can be swiped shut, relocks it closed on close,
 * then calls resetIfDefault on FilterFragment.
 */
package com.landatro.mobilemrb.ui.main;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

class MainDrawerListener implements DrawerLayout.DrawerListener {
    final MainActivity activity;

    MainDrawerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // filterFragment is assigned in setupDrawer before this listener is added, so it is
        // non-null here.
        activity.filterFragment.resetIfDefault();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
