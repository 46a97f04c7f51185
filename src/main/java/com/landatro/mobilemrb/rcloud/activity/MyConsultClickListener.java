package com.landatro.mobilemrb.rcloud.activity;

import android.view.View;

/**
 * A click on the hospital filter asks for the hospitals of the service and offers them in a popup.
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
