/*
 * Asks AppOpsManager whether the overlay app op is allowed for this app, and answers false on any
 * failure.
 */
package com.landatro.mobilemrb.toast.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;

import java.lang.reflect.Method;

/** Before Android 6, vendor systems keep the overlay permission as app op 24 (SYSTEM_ALERT_WINDOW). */
class OverlayOps {
    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    static boolean allowed(Context context) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // The checkOp overload that takes an int op code is hidden from the public SDK, so it
            // is looked up by reflection.
            Method checkOp = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            Object mode = checkOp.invoke(manager, OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(), context.getPackageName());
            // Only MODE_ALLOWED counts; ignored, errored or default modes give false, and so does
            // a null result.
            return Integer.valueOf(AppOpsManager.MODE_ALLOWED).equals(mode);
        } catch (Exception e) {
            // A missing method, a null manager and an invocation error all end here as false.
            return false;
        }
    }
}
