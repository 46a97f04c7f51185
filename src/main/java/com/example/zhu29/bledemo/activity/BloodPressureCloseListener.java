/*
 * Click listener that closes the owning BloodPressureActivity by calling finish, whatever view was
 * clicked.
 */
package com.example.zhu29.bledemo.activity;

import android.view.View;

class BloodPressureCloseListener implements View.OnClickListener {

    final BloodPressureActivity activity;

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

    BloodPressureCloseListener(BloodPressureActivity activity) {
        this.activity = activity;
    }

}
