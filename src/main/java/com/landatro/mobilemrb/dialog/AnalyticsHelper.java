/*
 * Hooks the application's activity lifecycle so that each activity's resume starts a page timer in
 * PageTracker and its pause ends it; the other lifecycle callbacks do nothing.
 */
package com.landatro.mobilemrb.dialog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** App statistics: once registered, every screen's time on top goes to PageTracker. */
public class AnalyticsHelper {

    public static void registerStatistics(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // Simple class names are the page keys, so two activity classes with the same
                // simple name in different packages share one timer entry.
                PageTracker.onPageStart(activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Pause rather than stop ends the page, so a translucent activity opened on top
                // ends the timing of the page beneath it.
                PageTracker.onPageEnd(activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
