/*
 * Settles MocireApp.mPromise when the scan activity launched with request code 200 returns. It
 * rejects when the result is cancelled or carries no data, and otherwise resolves with the string
 * extra codedContent.
 */
package com.landatro.mobilemrb.rn;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.BaseActivityEventListener;

class ScanResultListener extends BaseActivityEventListener {
    final MocireApp app;

    ScanResultListener(MocireApp mocireApp) {
        this.app = mocireApp;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        // Results for any other request code belong to other flows and are left untouched.
        if (requestCode == 200) {
            // Any exception in here, for example when no promise was stored, is swallowed, and the
            // promise is left as it was.
            try {
                if ((resultCode != Activity.RESULT_OK) || (data == null)) {
                    app.mPromise.reject("E_SCAN_CANCELLED", "Scan was cancelled or returned no data");
                    return;
                }
                String content = data.getStringExtra("codedContent");
                app.mPromise.resolve(content);
            } catch (Exception ignored) {}
        }
    }
}
