/*
 * Sets an activity window's status-bar colour and icon shade in one of three ways. The first makes
 * the bar transparent, lets the layout draw under it, and sizes and colours a placeholder view in
 * its place. The second gives a plain white bar, and the third a solid colour darkened by an
 * alpha. Every path clears the translucent flag and turns on system-bar background drawing before
 * it sets the colour. The icon shade is chosen by setDarkFont, which does nothing below API 23.
 */
package app.base.lib.common.ui.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Lays the screen under a transparent status bar and colours the status-bar placeholder view of
 * the layout instead.
 */
public class StatusBarUtil {

    /** Transparent system bar; the given view takes the bar's height and the colour resource. */
    public static void setStatusBarColor(Activity activity, View statusBarView, int colorRes) {
        makeTransparent(activity);
        // With a null view the window still turns transparent, but nothing takes the bar's place
        // and the icon shade is left as it was.
        if (statusBarView == null) return;
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        // A view without layout params keeps its height but still gets the colour.
        if (params != null) {
            params.height = getStatusBarHeight(activity);
            statusBarView.setLayoutParams(params);
        }
        statusBarView.setBackgroundColor(ContextCompat.getColor(activity, colorRes));
        // This must run after makeTransparent, which replaces all system-UI flags; setDarkFont
        // reads the current flags and only toggles one bit.
        setDarkFont(activity, isLight(ContextCompat.getColor(activity, colorRes)));
    }

    /** White status bar with dark icons. */
    public static void setWhiteStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        setDarkFont(activity, true);
    }

    /** Status bar in the given colour (a colour value, not a resource), darkened by alpha (0-255). */
    public static void setColor(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // For example, alpha 51 gives a = 0.8, so a red channel of 200 becomes (int)(160 + 0.5) =
        // 160. Alpha 0 keeps the colour and 255 gives black; the + 0.5 rounds to the nearest
        // value.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        window.setStatusBarColor(Color.argb(255, red, green, blue));
    }

    /**
     * Looks the platform's status_bar_height dimension up by name and returns 0 when the platform
     * has none.
     */
    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    private static void makeTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    private static void setDarkFont(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes, so flags set earlier, such as the layout flags,
        // survive.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    private static boolean isLight(int color) {
        // A mostly transparent colour (alpha under 128) counts as light. Otherwise the weights
        // 299/587/114 per 1000 give its brightness: white gives 255, so it is light and gets dark
        // icons, while pure red gives 76, so it is dark and keeps light icons.
        return Color.alpha(color) < 128
                || (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000 > 160;
    }
}
