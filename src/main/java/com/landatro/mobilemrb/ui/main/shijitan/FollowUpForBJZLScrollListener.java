/*
 * Keeps the swipe-to-refresh gesture enabled only while the BJZL list is scrolled fully to its
 * top, so a downward swipe in the middle of the list scrolls it instead of refreshing.
 */
package com.landatro.mobilemrb.ui.main.shijitan;

import android.widget.AbsListView;
import android.widget.ListView;

class FollowUpForBJZLScrollListener implements AbsListView.OnScrollListener {
    final FollowUpListForBJZLActivity activity;
    final ListView listView;

    FollowUpForBJZLScrollListener(FollowUpListForBJZLActivity followUpListForBJZLActivity, ListView listView) {
        activity = followUpListForBJZLActivity;
        this.listView = listView;
    }

    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean enabled = false;
        // Uses the list passed at construction, not the callback's view, and leaves the gesture
        // off when the list has no children. If the list is scrolled so that the first row's top
        // sits at -40 px, atTop is false and refresh stays off.
        if (listView != null && listView.getChildCount() > 0) {
            boolean atFirstItem = listView.getFirstVisiblePosition() == 0;
            boolean atTop = listView.getChildAt(0).getTop() == 0;
            if (atFirstItem && atTop) {
                enabled = true;
            }
        }
        activity.mSrfHome.setEnabled(enabled);
    }
}
