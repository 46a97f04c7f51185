/*
 * Works out the device's vendor system, either from the ROM type that RomUtils reports or from
 * Build fields.
 */
package com.landatro.mobilemrb.toast.permission;

import android.os.Build;

import com.zhuxing.baseframe.utils.RomUtils;

/** Which vendor system the device runs, for the overlay-permission checks before Android 6. */
class RomChecker {

    static boolean isMiui() {
        return RomUtils.SYS_MIUI.equals(RomUtils.getRomType());
    }

    static boolean isHuawei() {
        return RomUtils.SYS_EMUI.equals(RomUtils.getRomType());
    }

    static boolean is360Rom() {
        // A null manufacturer becomes an empty string, and upper-casing means "qiku" and "Qiku"
        // both match.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase();
        return manufacturer.contains("QIKU") || manufacturer.contains("360");
    }

    static boolean isMeizu() {
        String display = Build.DISPLAY == null ? "" : Build.DISPLAY;
        // "Flyme" must match the display string with exact case, while the manufacturer check
        // ignores case and is false when the manufacturer is null.
        return display.contains("Flyme") || "MEIZU".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
