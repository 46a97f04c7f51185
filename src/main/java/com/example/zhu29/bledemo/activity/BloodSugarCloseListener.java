/*
 * Click listener that closes the owning BloodSugarActivity by calling finish, whatever view was
 * clicked.
 */
package com.example.zhu29.bledemo.activity;

import android.view.View;

class BloodSugarCloseListener implements View.OnClickListener {
    final BloodSugarActivity activity;

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

    BloodSugarCloseListener(BloodSugarActivity activity) {
        this.activity = activity;
    }
}
