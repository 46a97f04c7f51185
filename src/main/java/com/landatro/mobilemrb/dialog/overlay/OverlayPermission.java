package com.landatro.mobilemrb.dialog.overlay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.landatro.mobilemrb.toast.permission.OverlayPermissionChecker;

/** Asks for the overlay permission (the in-app banner HeaderToast draws over other screens). */
public class OverlayPermission {
    private static final OverlayPermission INSTANCE = new OverlayPermission();

    public static OverlayPermission getInstance() {
        return INSTANCE;
    }

    /** Opens the system page that grants it, when the app does not have it yet. */
    public void request(Activity activity) {
        if (activity == null || OverlayPermissionChecker.getInstance().hasOverlayPermission(activity)) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        }
    }
}
