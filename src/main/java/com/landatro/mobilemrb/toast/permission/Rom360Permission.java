package com.landatro.mobilemrb.toast.permission;

import android.content.Context;

/** The overlay permission on Rom360 systems before Android 6. */
class Rom360Permission {

    static boolean hasPermission(Context context) {
        return OverlayOps.allowed(context);
    }
}
