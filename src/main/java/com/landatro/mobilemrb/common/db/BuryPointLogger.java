/*
 * Turns an Activity, a Fragment or an explicit page name into a BuryPoint with current_page set
 * (and features, for explicit names) and saves it through a new BuryPointStore. Each entry point
 * returns at once when BusinessFacade reports tracking as disabled. Any exception during logging
 * is caught and printed, so a failed record never reaches the caller.
 */
package com.landatro.mobilemrb.common.db;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.landatro.mobilemrb.common.business.BusinessFacade;

import app.base.lib.common.ui.util.ActivityStack;

public class BuryPointLogger {
    public static void logActivityVisit(Activity activity) {
        if (!BusinessFacade.getInstance().isBuryPointEnabled()) {
            return;
        }
        // getLocalClassName gives the class name relative to the app package. Class.forName must
        // resolve it; if it cannot, the catch prints the trace and no record is saved.
        String currentPage = activity.getLocalClassName();
        try {
            Class clazz = Class.forName(currentPage);
            // Reduces the name to its simple form, such as "MainActivity", which is the form
            // BuryPointStore's special cases and PageNameMapping expect.
            currentPage = clazz.getSimpleName();
            BuryPointStore buryPointStore = new BuryPointStore(activity);
            BuryPoint buryPoint = new BuryPoint();
            buryPoint.setCurrent_page(currentPage);
            buryPointStore.saveBuryPoint(buryPoint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFragmentVisit(Fragment fragment) {
        if (!BusinessFacade.getInstance().isBuryPointEnabled()) {
            return;
        }
        try {
            String currentPage = fragment.getClass().getSimpleName();
            BuryPointStore buryPointStore;
            // A detached fragment has no host activity, so ActivityStack's current activity
            // supplies the Context for the database.
            if (fragment.getActivity() != null) {
                buryPointStore = new BuryPointStore(fragment.getActivity());
            } else {
                buryPointStore = new BuryPointStore(ActivityStack.getInstance().currentActivity());
            }
            BuryPoint buryPoint = new BuryPoint();
            buryPoint.setCurrent_page(currentPage);
            buryPointStore.saveBuryPoint(buryPoint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callers supply the page name directly, and it still goes through BuryPointStore's name
     * mapping. The React Native bridge uses this entry point.
     */
    public static void logPageVisit(Context context, String currentPage, String features) {
        if (!BusinessFacade.getInstance().isBuryPointEnabled()) {
            return;
        }
        try {
            BuryPointStore buryPointStore = new BuryPointStore(context);
            BuryPoint buryPoint = new BuryPoint();
            buryPoint.setCurrent_page(currentPage);
            buryPoint.setFeatures(features);
            buryPointStore.saveBuryPoint(buryPoint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
