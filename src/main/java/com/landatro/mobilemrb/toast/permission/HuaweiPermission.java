package com.landatro.mobilemrb.toast.permission;

import android.content.Context;

/** The overlay permission on Huawei systems before Android 6. */
class HuaweiPermission {

    static boolean hasPermission(Context context) {
        return OverlayOps.allowed(context);
    }
}
