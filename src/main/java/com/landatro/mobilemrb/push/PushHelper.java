/*
 * Handles push integration through PushManager: it caches the device token and tags the device,
 * binds an alias, and routes transmitted messages. handlePushMessage parses the JSON payload,
 * reads its "type" and maps that type to a module string. cacheLaunchParams stores that string in
 * SPUtils together with the raw message and a push_launcher flag. If this app's package has a
 * running task, it then starts an implicit intent from the current activity. Otherwise it starts
 * the app through its launch intent. In both cases it sends feedback for the message to the push
 * service.
 */
package com.landatro.mobilemrb.push;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import base.common.app.lib.core.utils.IntentActionUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.igexin.sdk.message.GTTransmitMessage;
import com.zhuxing.baseframe.BaseApplication;
import com.zhuxing.baseframe.utils.LogUtils;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.StringUtils;

import java.util.List;

public class PushHelper {

    /**
     * Created on the first getInstance call and reused by later calls.
     */
    public static PushHelper instance;

    public static PushHelper getInstance() {
        if (null == instance) {
            instance = new PushHelper();
        }
        return instance;
    }

    /**
     * 判断当前应用程序处于前台
     */
    public static boolean isTopActivity(Context mContext, String packageName) {
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(20);

        // The first-task test repeats the first loop iteration, so the result is true when any of
        // the up to 20 returned tasks has a top activity in packageName; for example, a task
        // listed third also counts.
        if (!tasksInfo.isEmpty() && tasksInfo.get(0).topActivity.getPackageName().equals(packageName)) {
            return true;
        } else {
            for (ActivityManager.RunningTaskInfo rti : tasksInfo) {
                if (rti.topActivity.getPackageName().equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 启动应用的前台页面
     *
     * @param packageName 包名
     */
    public void launchApp(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // Uses the package's launcher intent, so the app opens at its entry activity.
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        context.startActivity(intent);
    }

    /* *
     * 个推注册
     * */
    public void registerDeviceToken(Context context, String deviveToken) {
        // Caches the token under "pushDeviceToken", then tags the device with a single fixed tag;
        // the third setTag argument is the current time in milliseconds as a string.
        Tag tag = new Tag();
        tag.setName("1.9.1");
        Tag[] tags = {tag};
        SPUtils.getInstance().putString("pushDeviceToken", deviveToken);//将注册ID缓存到本地
        PushManager.getInstance().setTag(context, tags, System.currentTimeMillis() + "");
        LogUtils.log("个推注册成功：" + deviveToken);
    }

    /**
     * 个推别名绑定
     *
     * @param alias 绑定别名
     */
    public void bindAlias(Context context, String alias) {
        PushManager.getInstance().bindAlias(context, alias);
        LogUtils.log("个推别名绑定成功：" + alias);
    }

    public void handlePushMessage(Context context, GTTransmitMessage message) {
        // The payload bytes are decoded with the platform default charset and parsed as a JSON
        // object; for example, {"type":"11",...} caches module "CheckAppointment".
        String msgText = new String(message.getPayload());
        Log.e("个推通知栏点击标记--remarkPush", msgText);
        JSONObject remarkPush = JSON.parseObject(msgText);
        String type = remarkPush.getString("type");
        // Stays empty for unknown types, which suppresses startActivity below even though the
        // intent is still built.
        String Action = "";
        //判断是否是前台
        boolean t = isTopActivity(context, "com.belrirel.fsyy");
        if (t) {
            Activity activity = BaseApplication.currentActivity;
            // With no type or no current activity, nothing is cached or started, but feedback is
            // still sent at the end.
            if (StringUtils.isEmpty(type) || activity == null) {
                Log.e("MI-PUSH--主进程活跃中异常", msgText);
            } else {
                // 根据推送类型缓存要打开的模块
                switch (type) {
                    // Each listed type caches its module and sets the same action; the background
                    // switch below maps the same set of types to the same modules.
                    case "10":
                        cacheLaunchParams(msgText, "WaitingService");
                        Action = IntentActionUtil.getAction("com.belrirel.fsyy");
                    break;
                    case "11":
                        cacheLaunchParams(msgText, "CheckAppointment");
                        Action = IntentActionUtil.getAction("com.belrirel.fsyy");
                    break;
                    case "12":
                        cacheLaunchParams(msgText, "InHosNotice");
                        Action = IntentActionUtil.getAction("com.belrirel.fsyy");
                    break;
                    case "13":
                        cacheLaunchParams(msgText, "Evaluate_NOTICE");
                        Action = IntentActionUtil.getAction("com.belrirel.fsyy");
                    break;
                    case "15":
                        Action = IntentActionUtil.getAction("com.belrirel.fsyy");

                        cacheLaunchParams(msgText, "10090");
                        break;
                    case "16":
                        cacheLaunchParams(msgText, "Prescription");
                        Action = IntentActionUtil.getAction("com.belrirel.fsyy");
                        break;
                    case "17":
                        cacheLaunchParams(msgText, "10055");
                        Action = IntentActionUtil.getAction("com.belrirel.fsyy");
                        break;
                    case "18":
                        cacheLaunchParams(msgText, "18");
                        Action = IntentActionUtil.getAction("com.belrirel.fsyy");
                        break;
                    case "19":
                        cacheLaunchParams(msgText, "10088");
                        Action = IntentActionUtil.getAction("com.belrirel.fsyy");
                        break;
                    case "20":
                        cacheLaunchParams(msgText, "10070");
                        Action = IntentActionUtil.getAction("com.belrirel.fsyy");
                        break;
                    case "21":
                        cacheLaunchParams(msgText, "11111");
                        Action = IntentActionUtil.getAction("com.belrirel.fsyy");
                        break;
                    case "22":
                        cacheLaunchParams(msgText, "10075");
                        Action = IntentActionUtil.getAction("com.belrirel.fsyy");
                        break;

                    case "23":
                        cacheLaunchParams(msgText, "10105");
                        Action = IntentActionUtil.getAction("com.belrirel.fsyy");
                        break;
                    case "24":
                        cacheLaunchParams(msgText, "Scan_reports");
                        Action = IntentActionUtil.getAction("com.belrirel.fsyy");
                        break;
                    case "25":
                        cacheLaunchParams(msgText, "10106");
                        Action = IntentActionUtil.getAction("com.belrirel.fsyy");
                        break;

                    // Types 71 and 72 share module "10070" with type 20, here and in the
                    // background branch.
                    case "71":
                    case "72":
                        Action = IntentActionUtil.getAction("com.belrirel.fsyy");
                        cacheLaunchParams(msgText, "10070");
                        break;
                }
                Intent intent = new Intent(Action);
                //使用隐式意图，要激活其他App的组件，将category设置为CATEGORY_DEFAULT
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // Started from the current activity rather than the plain context, so no new-task
                // flag is needed; for an unlisted type Action is empty and nothing starts.
                if (!StringUtils.isEmpty(Action)) activity.startActivity(intent);
            }
        } else if (!StringUtils.isEmpty(type)) {
            Log.e("MI-PUSH--主进程失活", msgText);
            // 根据推送类型缓存要打开的模块
            switch (type) {
                case "10":
                    cacheLaunchParams(msgText, "WaitingService");
                    break;
                case "11":
                    cacheLaunchParams(msgText, "CheckAppointment");
                    break;
                case "12":
                    cacheLaunchParams(msgText, "InHosNotice");
                    break;
                case "13":
                    cacheLaunchParams(msgText, "Evaluate_NOTICE");
                    break;
                case "15":
                    cacheLaunchParams(msgText, "10090");

                    break;
                case "16":
                    cacheLaunchParams(msgText, "Prescription");
                    break;
                case "17":
                    cacheLaunchParams(msgText, "10055");
                    break;
                case "18":
                    cacheLaunchParams(msgText, "18");
                    break;
                    case "23":
                    cacheLaunchParams(msgText, "10105");
                    break;
                    case "24":
                    cacheLaunchParams(msgText, "Scan_reports");
                    break;
                case "25":
                    cacheLaunchParams(msgText, "10106");
                    break;
                case "19":
                    cacheLaunchParams(msgText, "10088");
                    break;
                case "20":
                case "71":
                case "72":
                    cacheLaunchParams(msgText, "10070");
                    break;
                case "21":
                    cacheLaunchParams(msgText, "11111");
                    break;
                case "22":
                    cacheLaunchParams(msgText, "10075");
                    break;
            }
            // Launches even for unlisted types, in which case nothing was cached beforehand for
            // this message.
            launchApp(context, "com.belrirel.fsyy");
        }
        /** 告诉服务器 接受消息完成*/
        PushManager.getInstance().sendFeedbackMessage(context, message.getTaskId(), message.getMessageId(), 90001);
    }

    /**
     * Writes the push_launcher flag, the raw message under "pushMsg" and, when non-empty, the
     * module under "flavor_rnmodule"; an empty module leaves any earlier module value in place.
     * Each call overwrites the previous push's values, so only the latest push is kept.
     */
    private void cacheLaunchParams(String msgText, String moduleStr) {
        SPUtils.getInstance().putBoolean("push_launcher", true);
        SPUtils.getInstance().putString("pushMsg", msgText);
        if (!StringUtils.isEmpty(moduleStr))
            SPUtils.getInstance().putString("flavor_rnmodule", moduleStr);
    }
}
