package com.landatro.mobilemrb.dialog.overlay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Asks for the permission to draw over other apps (the consult call's floating window): opens the
 * system's overlay settings of this app while the permission is missing.
 */
public class OverlayPermission {

    private static final OverlayPermission INSTANCE = new OverlayPermission();

    public static OverlayPermission getInstance() {
        return INSTANCE;
    }

    public void request(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        }
    }
}
