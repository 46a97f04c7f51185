package com.landatro.mocire.hybird;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The stack of open hybrid web screens (WebviewBridgeActivity), for the pages' push and pop. */
public class WebActivityStack {
    private static final WebActivityStack INSTANCE = new WebActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static WebActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void push(Activity activity) {
        activities.add(activity);
    }

    /** The newest web screen still open (screens closed by the back key are dropped). */
    public synchronized Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing() && !activity.isDestroyed()) return activity;
            activities.remove(i);
        }
        return null;
    }

    public synchronized void finishActivity(Activity activity) {
        if (activity == null) return;
        activities.remove(activity);
        activity.finish();
    }

    /** Closes every web screen but the first one opened. */
    public synchronized void finishAllButBottom() {
        while (activities.size() > 1) {
            finishActivity(activities.get(activities.size() - 1));
        }
    }
}
