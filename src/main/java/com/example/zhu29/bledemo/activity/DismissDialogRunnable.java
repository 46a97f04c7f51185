/*
 * Dismisses BloodPressureActivity's resultDialog when run, so the dialog must exist by the time
 * this executes.
 */
package com.example.zhu29.bledemo.activity;

class DismissDialogRunnable implements Runnable {
    final BloodPressureActivity activity;

    DismissDialogRunnable(BloodPressureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.resultDialog.dismiss();
    }
}
