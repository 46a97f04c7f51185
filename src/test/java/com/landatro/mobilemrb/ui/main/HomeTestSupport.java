package com.landatro.mobilemrb.ui.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.landatro.mobilemrb.rcloud.ImTestSupport;
import com.landatro.mociremrb.cache.SessionCache;
import com.landatro.mociremrb.BusinessApplication;
import com.zhuxing.baseframe.utils.CacheManager;
import com.zhuxing.baseframe.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper of the main shell and the home tab: the app started with a stored ticket (the
 * splash screen's way in), screens opened from the intents the app starts, taps on texts, and the
 * screens closed again after a test (they stop hearing the app's events).
 */
public final class HomeTestSupport {
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private HomeTestSupport() {
    }

    /**
     * A fresh app: the stores the app's singletons keep between tests emptied, no user signed in,
     * the privacy policy agreed to.
     */
    public static void fresh() {
        RuntimeEnvironment.getApplication();
        SPUtils.getInstance().clear();
        SPUtils.getInstance("bj_yyel").clear();
        CacheManager.getInstance().clear();
        BusinessApplication.setUser(null);
        SPUtils.getInstance().put("PrivacyPolicy", "1");
    }

    /** The main screen as the splash screen opens it for a stored ticket; the home tab loaded. */
    public static MainActivity start(String ticket) {
        SPUtils.getInstance().put("ticket", ticket);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("ticketLogin", true);
        MainActivity activity = open(MainActivity.class, intent);
        if (!ticket.isEmpty()) {
            ImTestSupport.waitFor(() -> SessionCache.getInstance().getCurrentUser() != null);
            settle();
        }
        return activity;
    }

    /** Opens a screen with the intent (as the system would for startActivity) and lets it load. */
    public static <A extends Activity> A open(Class<A> screen, Intent intent) {
        A activity = open(Robolectric.buildActivity(screen, intent));
        settle();
        return activity;
    }

    /** A screen, shown; closeScreens closes it after the test, as a live screen hears the app's events. */
    public static <A extends Activity> A open(ActivityController<A> screen) {
        OPEN.add(screen);
        return screen.setup().get();
    }

    /** Opens the screen the app last started. */
    public static <A extends Activity> A openNext(Class<A> screen) {
        Intent intent = nextStarted();
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("not started: " + screen.getSimpleName() + ", but " + intent);
        }
        return open(screen, intent);
    }

    /** The screen the app started last (null when none), taken off the list. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps the view showing the text, and lets what follows land. */
    public static void tap(View root, String text) {
        View view = ImTestSupport.withText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + ImTestSupport.texts(root));
        }
        // A tap on a text lands on the first clickable view around it.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    public static List<String> texts(Activity activity) {
        return ImTestSupport.texts(activity.getWindow().getDecorView());
    }

    /** The texts of the dialog shown last. */
    public static List<String> texts(Dialog dialog) {
        return ImTestSupport.texts(dialog.getWindow().getDecorView());
    }

    /** The first view of the class (by simple name) under root that is shown. */
    public static View find(View root, String simpleClassName) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getClass().getSimpleName().equals(simpleClassName)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), simpleClassName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets pending answers land and the screen's animations run (the clock moves on by a second). */
    public static void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ImTestSupport.settle();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ImTestSupport.settle();
    }

    /** Opens the React page a home tile leads to (its JS side then runs in the page's React context). */
    public static com.landatro.mobilemrb.rn.ReactNativeActivity openReactPage(Activity home, String tile) {
        tap(home, tile);
        return openNext(com.landatro.mobilemrb.rn.ReactNativeActivity.class);
    }

    /** The page's JS calls NativeModules.MocireApp[method](...args). */
    public static void callNative(String method, Object... args) {
        try {
            com.landatro.mobilemrb.rn.MocireApp.getReactContext().getCatalystInstance().callNativeModule("MocireApp", method, args);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        settle();
    }

    /** The payloads of the events the React pages heard under the name (DeviceEventEmitter). */
    public static List<Object> reactEvents(String name) {
        List<Object> payloads = new ArrayList<>();
        for (com.facebook.react.bridge.CatalystInstance.JSCall call
                : com.landatro.mobilemrb.rn.MocireApp.getReactContext().getCatalystInstance().getJSCalls()) {
            if (call.method.equals("emit") && call.args[0].equals(name)) {
                payloads.add(call.args[1]);
            }
        }
        return payloads;
    }

    /** Draws the screen frame by frame for a second, as the display does while views slide. */
    public static void frames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            decor.draw(canvas);
        }
        settle();
    }

    /** Closes the screens a test opened. */
    public static void closeScreens() {
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            ActivityController<?> c = OPEN.get(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        OPEN.clear();
    }
}
