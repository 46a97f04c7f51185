/*
 * Dismisses BloodSugarActivity's dialog when run, so that dialog must be non-null by then.
 */
package com.example.zhu29.bledemo.activity;

class DismissDialogRunnable2 implements Runnable {
    final BloodSugarActivity activity;

    DismissDialogRunnable2(BloodSugarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.dialog.dismiss();
    }
}
