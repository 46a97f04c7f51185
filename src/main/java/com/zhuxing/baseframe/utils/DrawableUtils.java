package com.zhuxing.baseframe.utils;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Colouring of drawables.
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    /** Tints the drawable (its own copy of the state) with the colour and returns it. */
    public static Drawable tint(Drawable drawable, int color) {
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
