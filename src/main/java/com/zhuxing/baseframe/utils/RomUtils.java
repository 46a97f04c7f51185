package com.zhuxing.baseframe.utils;

import android.os.Build;

/**
 * Which vendor system the phone runs; it picks the vendor push channel.
 */
public final class RomUtils {

    public static final String SYS_MIUI = "sys_miui";
    public static final String SYS_EMUI = "sys_emui";
    public static final String SYS_ELSE = "sys_else";

    private RomUtils() {
    }

    /** "sys_miui" on Xiaomi phones, "sys_emui" on Huawei and Honor phones, else "sys_else". */
    public static String getRomType() {
        String maker = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase();
        if (maker.contains("xiaomi") || maker.contains("redmi")) {
            return SYS_MIUI;
        }
        if (maker.contains("huawei") || maker.contains("honor")) {
            return SYS_EMUI;
        }
        return SYS_ELSE;
    }

    public static String getRomName() {
        return getRomType();
    }
}
