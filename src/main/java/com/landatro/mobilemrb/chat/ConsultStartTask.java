/*
 * Packs the arguments of one HeaderToast into a Runnable, so the toast is built and shown only
 * when run is called, on whatever thread calls it.
 */
package com.landatro.mobilemrb.chat;

import android.app.Activity;

import com.landatro.mobilemrb.toast.HeaderToast;

class ConsultStartTask implements Runnable {

    final MessageReceiver owner;
    final String roleName;
    final String title;
    final String content;

    final int    code;
    final Activity   activity;

    ConsultStartTask(MessageReceiver messageReceiver, Activity activity, String roleName, String title, int code, String content) {
        this.owner            =  messageReceiver;
        this.activity         =  activity;
        this.roleName         =  roleName;
        this.title            =  title;
        this.code             =  code;
        this.content          =  content;
    }

    @Override
    public void run() {
        // Each call to run creates and shows a new toast.
        new HeaderToast(activity, roleName, title, code, content).show();
    }
}
