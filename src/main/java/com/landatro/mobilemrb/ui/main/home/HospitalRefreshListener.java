/*
 * On pull-to-refresh, resets the activity to page 1 before requesting, so the list reloads from
 * its first page rather than the next one.
 */
package com.landatro.mobilemrb.ui.main.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class HospitalRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    final SelectHospitalActivity activity;

    HospitalRefreshListener(SelectHospitalActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageNum = 1;
        activity.requestHospitals();
    }
}
