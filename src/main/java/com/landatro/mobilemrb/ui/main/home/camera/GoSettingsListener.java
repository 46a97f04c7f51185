package com.landatro.mobilemrb.ui.main.home.camera;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the app's page of the system settings, where the storage permission can be given, and
 * leaves the camera.
 */
class GoSettingsListener implements DialogInterface.OnClickListener {

    final CameraActivity activity;

    GoSettingsListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())));
        activity.finish();
    }
}
