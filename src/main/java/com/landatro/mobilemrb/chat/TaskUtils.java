/*
 * Reports where a package stands among the running tasks: 1 if it owns the top activity of the
 * first task, 2 if it tops any other of up to 20 tasks, and 3 otherwise.
 */
package com.landatro.mobilemrb.chat;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class TaskUtils {
    public static int checkTopActivity(Context context, String packageName) {
        //int type 1:在最前端，2:为运行中,3:已退出
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // The list is capped at 20 and ordered with the most recent task first, so a package found
        // only in deeper tasks gets 3.
        List<ActivityManager.RunningTaskInfo> mTaskInfo = am.getRunningTasks(20);

        if (mTaskInfo.get(0).topActivity.getPackageName().equals(packageName)) {
            //在最前端
            return 1;
        } else {
            for (ActivityManager.RunningTaskInfo rti : mTaskInfo) {
                if (rti.topActivity.getPackageName().equals(packageName)) {
                    //运行中
                    return 2;
                }
            }

        }
        //已退出
        return 3;
    }
}
