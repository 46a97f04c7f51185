/*
 * Turns on the member list's refresh spinner when run.
 */
package com.landatro.mobilemrb.ui.main.home.member;

class SetRefreshingRunnable implements Runnable {
    final SelectMemberActivity activity;

    SetRefreshingRunnable(SelectMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mSrlMember.setRefreshing(true);
    }
}
