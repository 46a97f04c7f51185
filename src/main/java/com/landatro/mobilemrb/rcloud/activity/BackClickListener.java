/*
 * Click handler that closes the image preview by finishing its ImagePreViewActivity when the view
 * is tapped.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final ImagePreViewActivity activity;

    BackClickListener(ImagePreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
