/*
 * Click listener tied to a BloodSugarActivity whose onClick is empty, so any view using it ignores
 * taps.
 */
package com.example.zhu29.bledemo.activity;

import android.view.View;

class BloodSugarClickListener implements View.OnClickListener {
    final BloodSugarActivity activity;

    @Override
    public void onClick(View v) {
    }

    BloodSugarClickListener(BloodSugarActivity activity) {
        this.activity = activity;
    }
}
