package com.zhuxing.baseframe.utils;

/**
 * Listener types of views.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Told when the end drawable of a field is tapped. */
    public static class OnDrawableClickListener extends DrawableClickUtils.OnDrawableClickListener {
    }
}
