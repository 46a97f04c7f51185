/*
 * Gives the gallery popup a dismiss callback that does nothing; the activity reference is kept but
 * never read.
 */
package com.landatro.mobilemrb.ui.main.emr.dcmScan;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final DcmImageShowActivity activity;

    PopupDismissListener(DcmImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
    }
}
