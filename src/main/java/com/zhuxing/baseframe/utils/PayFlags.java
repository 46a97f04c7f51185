package com.zhuxing.baseframe.utils;

/**
 * Whether a payment has been started in this run of the app.
 */
public final class PayFlags {

    private static boolean enabled;

    private PayFlags() {
    }

    public static void setEnabled(boolean enabled) {
        PayFlags.enabled = enabled;
    }
}
