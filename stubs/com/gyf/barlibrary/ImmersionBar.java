// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary.ImmersionBar, not served): styles an activity's
// status bar (colour, alpha, dark icons, hidden bars, content fitting) with the Window's flags and
// system-UI visibility. One bar per activity, kept until destroy().
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import java.util.WeakHashMap;
import java.util.Map;

public class ImmersionBar {
    private static final Map<Activity, ImmersionBar> BARS = new WeakHashMap<>();

    private final Activity activity;
    private int statusBarColor = Color.TRANSPARENT;
    private float statusBarAlpha;
    private boolean darkFont;
    private boolean fullScreen;
    private boolean fitsSystemWindows;
    private BarHide barHide;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        synchronized (BARS) {
            ImmersionBar bar = BARS.get(activity);
            if (bar == null) {
                bar = new ImmersionBar(activity);
                BARS.put(activity, bar);
            }
            return bar;
        }
    }

    public ImmersionBar hideBar(BarHide barHide) {
        this.barHide = barHide;
        return this;
    }

    /** Lays the content out behind the navigation bar too. */
    public ImmersionBar fullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    /** Keeps the content below the status bar (the content view's root takes the bar's inset as padding). */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    /** Dark status-bar icons and text, for light bar colours. */
    public ImmersionBar statusBarDarkFont(boolean dark) {
        darkFont = dark;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /** How far the status-bar colour is darkened, 0 (not at all) to 1 (black). */
    public ImmersionBar statusBarAlpha(float alpha) {
        statusBarAlpha = alpha;
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        statusBarColor = Color.TRANSPARENT;
        return this;
    }

    /** Applies the settings to the activity's window. */
    public void init() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.blendARGB(statusBarColor, Color.BLACK, statusBarAlpha));
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (fullScreen) flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (barHide == BarHide.FLAG_HIDE_BAR) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        window.getDecorView().setSystemUiVisibility(flags);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View root = content == null ? null : content.getChildAt(0);
        if (root != null && fitsSystemWindows) {
            root.setFitsSystemWindows(true);
            root.requestApplyInsets();
        }
    }

    /** Forgets the activity's bar. */
    public void destroy() {
        synchronized (BARS) {
            BARS.remove(activity);
        }
    }
}
