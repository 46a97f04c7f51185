package com.landatro.mobilemrb.toast.permission;

import android.content.Context;

/** The overlay permission on Miui systems before Android 6. */
class MiuiPermission {

    static boolean hasPermission(Context context) {
        return OverlayOps.allowed(context);
    }
}
