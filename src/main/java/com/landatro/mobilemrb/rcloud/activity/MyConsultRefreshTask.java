/*
 * Runnable that reloads the conversations of its MyConsultActivity each time it runs.
 */
package com.landatro.mobilemrb.rcloud.activity;

class MyConsultRefreshTask implements Runnable {

    final MyConsultActivity activity;

    MyConsultRefreshTask(MyConsultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadConversations();
    }

}
