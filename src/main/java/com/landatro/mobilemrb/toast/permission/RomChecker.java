package com.landatro.mobilemrb.toast.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * 判断手机厂商系统；6.0 以下各系统的悬浮窗权限都记在 AppOps 的 OP_SYSTEM_ALERT_WINDOW（24）里
 */
class RomChecker {
    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    static boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    static boolean is360Rom() {
        return Build.MANUFACTURER.toUpperCase().contains("QIKU") || Build.MANUFACTURER.contains("360");
    }

    static boolean isHuawei() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }

    static boolean isMeizu() {
        return "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    static boolean checkOverlayOp(Context context) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method checkOp = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            return (int) checkOp.invoke(manager, OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(),
                    context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }
}
