package com.zhuxing.baseframe.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.zhuxing.baseframe.BaseApplication;

/**
 * What the app tells the server about the phone.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** The Android ID of the phone, "" when there is none. */
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceCode(Context context) {
        return getAndroidId(context);
    }

    public static String getDeviceId(Context context) {
        return getAndroidId(context);
    }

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

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSysVersion() {
        return getSystemVersion();
    }

    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }
}
