/*
 * Debounces clicks app-wide: one shared timestamp means any caller's click within 1000 ms of the
 * last accepted click is rejected.
 */
package com.landatro.mobilemrb.ids.util;

/**
 * 防止重复点击
 */
public class ClickUtils {
    private static final long INTERVAL = 1000;
    private static long lastClickTime;

    /**
     * 距上一次有效点击超过 1 秒才算有效点击
     */
    public static synchronized boolean isValidClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
