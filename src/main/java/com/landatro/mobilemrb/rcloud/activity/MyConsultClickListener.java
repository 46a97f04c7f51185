package com.landatro.mobilemrb.rcloud.activity;

import android.view.View;

/**
 * Any click on the attached view only hides the soft keyboard.
 */
class MyConsultClickListener implements View.OnClickListener {
    final MyConsultActivity activity;

    MyConsultClickListener(MyConsultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestConsultPage();
    }
}
