package com.landatro.mobilemrb.toast.permission;

import android.content.Context;

/** The overlay permission on Meizu systems before Android 6. */
class MeizuPermission {

    static boolean hasPermission(Context context) {
        return OverlayOps.allowed(context);
    }
}
