/*
 * Turns on InternetLayout's swipe-refresh spinner; InternetLayout.clearData posts it to the view's
 * queue.
 */
package com.landatro.mobilemrb.ui.main.emr.internet;

class RefreshRunnable implements Runnable {
    final InternetLayout layout;

    RefreshRunnable(InternetLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.mSrlInternet.setRefreshing(true);
    }
}
