package com.zhuxing.baseframe.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.zhuxing.baseframe.BaseApplication;

/**
 * Identity and name of the phone.
 */
public final class DeviceInfoHelper {

    private DeviceInfoHelper() {
    }

    /** The Android ID of the phone, "" when there is none. */
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The phone's ID as apps may read it (the Android ID). */
    public static String getDeviceId() {
        return getAndroidId(BaseApplication.getContext());
    }

    /** The hardware serial number, "" when the app may not read it. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerial(Context context) {
        try {
            String serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
            return serial == null || Build.UNKNOWN.equals(serial) ? "" : serial;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** The maker of the phone. */
    public static String getRealName() {
        return Build.MANUFACTURER;
    }

    /** The model name of the phone. */
    public static String getNickName() {
        return Build.MODEL;
    }
}
