package com.zhuxing.baseframe.utils;

/**
 * Sizes in dp to pixels.
 */
public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * ScreenUtils.getDensity() + 0.5f);
    }

    public static int toPx(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }
}
