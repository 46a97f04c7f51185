/*
 * Keeps static handles to the application and its activities for code that has no context.
 * onCreate stores the instance and registers ActivityTracker. The tracker orders the activities
 * list by last creation or resume, makes topActivity that list's last entry, and has
 * currentActivity follow resumes. All the fields are null until onCreate runs.
 */
package com.zhuxing.baseframe;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's Application: holds the application and the activity in front for code that has
 * no context of its own.
 */
public class BaseApplication extends Application {

    public static BaseApplication instance;
    public static Context appContext;
    /** The activity resumed last; it stays set until it is destroyed. */
    public static Activity currentActivity;
    /** The newest activity that is still alive. */
    public static Activity topActivity;

    /**
     * Activities ordered oldest to newest by their last create or resume; the tracker removes each
     * one on destroy.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = this;
        registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    /**
     * The remove before the add keeps each activity listed once. For example, [A, B] becomes [B,
     * A] when A resumes, and A becomes top.
     */
    private static void bringToFront(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
        topActivity = activity;
    }

    static class ActivityTracker implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            bringToFront(activity);
            // Set on create only while nothing is current, so the very first activity counts as
            // current before its onResume.
            if (currentActivity == null) {
                currentActivity = activity;
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // A resume always takes over currentActivity, even from an activity that is still
            // alive.
            bringToFront(activity);
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
            // For example, [A, B] with B destroyed leaves top A, and current becomes A if it was
            // B. An empty list sets both to null.
            topActivity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
            if (currentActivity == activity) {
                currentActivity = topActivity;
            }
        }
    }
}
