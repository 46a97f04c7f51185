package com.zhuxing.baseframe.utils;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Taps on the drawable at the end (right) of a text field, e.g. its clear icon.
 */
public final class DrawableClickUtils {

    private DrawableClickUtils() {
    }

    /** Told when the end drawable is tapped. */
    public static class OnDrawableClickListener {
        public void onDrawableClick(View view, Drawable drawable) {
        }
    }

    /** Calls listener when a tap ends on the end drawable of view; other touches go on as usual. */
    @SuppressLint("ClickableViewAccessibility")
    public static void setOnDrawableClickListener(final TextView view, final OnDrawableClickListener listener) {
        view.setOnTouchListener((v, event) -> {
            Drawable drawable = view.getCompoundDrawables()[2];
            if (drawable == null || event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            int start = view.getWidth() - view.getPaddingRight() - drawable.getBounds().width();
            if (event.getX() < start) {
                return false;
            }
            listener.onDrawableClick(view, drawable);
            return true;
        });
    }
}
