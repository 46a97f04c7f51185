/*
 * Keeps a process-wide stack of activities behind a lazily created singleton. getInstance creates
 * both the instance and the static stack, so push only works on an instance obtained through it.
 */
package com.landatro.mobilemrb.activitystack;

import android.app.Activity;

import java.util.Stack;

public class ConsultSessionManager {

    private static Stack<Activity> activityStack;

    private static ConsultSessionManager instance;

    private ConsultSessionManager(){

    }

    public static ConsultSessionManager getInstance() {
        if (instance == null) {
            instance = new ConsultSessionManager();
        }
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        return instance;
    }

    public void push(Activity activity){
        activityStack.add(activity);
    }

}
