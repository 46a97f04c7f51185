package com.zhuxing.baseframe.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zhuxing.baseframe.BaseApplication;

/**
 * Short messages to the user. Callable from any thread: the toast is shown on the main thread.
 */
public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    private static void toast(final CharSequence text, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getContext(), text, duration).show();
        } else {
            MAIN.post(() -> Toast.makeText(BaseApplication.getContext(), text, duration).show());
        }
    }

    private static String text(int resId) {
        return BaseApplication.getContext().getString(resId);
    }

    public static void show(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        show(text(resId));
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(String text) {
        show(text);
    }

    public static void showShort(int resId) {
        show(resId);
    }

    public static void showLong(String text) {
        toast(text, Toast.LENGTH_LONG);
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showMessage(String text) {
        show(text);
    }

    public static void showText(String text) {
        show(text);
    }

    public static void showTip(String text) {
        show(text);
    }

    public static void showError(String text) {
        show(text);
    }

    public static void showWarning(String text) {
        show(text);
    }

    public static void showTextRes(int resId) {
        show(resId);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showResource(int resId) {
        show(resId);
    }
}
