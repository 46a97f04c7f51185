package app.base.lib.common.ui.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The one stack of open screens. Base activities push themselves in onCreate and remove
 * themselves in onDestroy; the newest screen is the current one.
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void push(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /** The newest screen on the stack, or null when none is open. */
    public synchronized Activity currentActivity() {
        refresh();
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Drops screens that finished without removing themselves. */
    public synchronized void refresh() {
        for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
            if (it.next().isFinishing()) it.remove();
        }
    }

    public synchronized void finishActivity(Activity activity) {
        if (activity == null) return;
        activities.remove(activity);
        if (!activity.isFinishing()) activity.finish();
    }

    /** Finishes every open screen of the given class. */
    public synchronized void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) finishActivity(activity);
        }
    }

    /** Finishes the screens above the newest one of the given class. */
    public synchronized void popUntil(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass().equals(cls)) return;
            finishActivity(activity);
        }
    }

    public synchronized void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) finishActivity(activity);
        activities.clear();
    }

    /** Closes every screen and ends the process. */
    public void exitApp() {
        finishAllActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
