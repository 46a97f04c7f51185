/*
 * Receives push messages from the MiPush client and turns them into app navigation. registerPush
 * saves the registration id and subscribes a topic through subscribeTopic, which skips the call
 * when the topic is already in the client's list. onPushMessage reads the message's "type" field
 * and maps it to a module name, which storePushExtras saves in SPUtils together with the raw
 * message. If isAppOnTop finds the hard-coded package, it starts the resolved action from the
 * current activity; otherwise it starts that package's launch intent. On the background path every
 * push ends in launchApp, whether or not its type is known.
 */
package com.landatro.mobilemrb.push2;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import base.common.app.lib.core.utils.IntentActionUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zhuxing.baseframe.BaseApplication;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.StringUtils;
import com.zhuxing.baseframe.utils.LogUtils;

import java.util.List;

public class MiPushManager {

    /**
     * Public and writable, so getInstance builds a new manager only while this is null.
     */
    public static MiPushManager instance;

    /**
     * Creates the manager on the first call and returns that same object on every later call.
     */
    public static MiPushManager getInstance() {
        if (instance == null)
            instance = new MiPushManager();
        return instance;
    }

    /**
     * Stores the MiPush registration id under "pushDeviceToken", then subscribes the topic "1.9.1"
     * (no category).
     */
    public void registerPush(Context context) {
        // The id is stored without any check, whatever value the client returns.
        String mRegId = MiPushClient.getRegId(context);
        SPUtils.getInstance().put("pushDeviceToken", mRegId);
        // The value goes in as the category argument of subscribeTopic. That method compares it
        // with the subscribed topics and hands it to MiPushClient.subscribe as the topic, with the
        // null ending up as the category.
        subscribeTopic(context, "1.9.1",null);
    }

    /**
     * Parses the whole message as JSON and branches on whether the hard-coded package holds any
     * recent task. Known types store a module name before navigating.
     */
    public void onPushMessage(Context context, String message) {
        Log.e("MI-PUSH--remarkPush", message);
        JSONObject jsonObject = JSON.parseObject(message);

        // fastjson returns null for a missing "type" key, and the StringUtils.isEmpty checks below
        // handle that.
        String messageType = jsonObject.getString("type");
        // Stays empty for an unknown type, so the foreground branch then starts nothing.
        String action = "";
        // True when the package tops any of the first twenty running tasks, not only the front
        // one.
        if (isAppOnTop(context, "com.belrirel.fsyy")) {
            Activity activity = BaseApplication.currentActivity;
            // Starting an activity needs both a type and a live current activity. Without either,
            // the message is only logged and nothing is stored.
            if (!StringUtils.isEmpty(messageType)&&activity!=null) {
                switch (messageType) {
                    case "10":
                        // Every known type resolves the same action and differs only in the module
                        // name stored. For example, type "15" stores module "10090".
                        action = IntentActionUtil.getAction("com.belrirel.fsyy");
                        storePushExtras(message, "WaitingService");
                        break;
                    case "11":
                        action = IntentActionUtil.getAction("com.belrirel.fsyy");
                        storePushExtras(message, "CheckAppointment");
                        break;
                    case "12":
                        action = IntentActionUtil.getAction("com.belrirel.fsyy");
                        storePushExtras(message, "InHosNotice");
                        break;
                    case "13":
                        action = IntentActionUtil.getAction("com.belrirel.fsyy");
                        storePushExtras(message, "Evaluate_NOTICE");
                        break;
                    case "15":
                        action = IntentActionUtil.getAction("com.belrirel.fsyy");
                        storePushExtras(message, "10090");
                        break;
                    case "16":
                        action = IntentActionUtil.getAction("com.belrirel.fsyy");
                        storePushExtras(message, "Prescription");
                        break;
                    case "17":
                        action = IntentActionUtil.getAction("com.belrirel.fsyy");
                        storePushExtras(message, "10055");
                        break;
                    case "18":
                        action = IntentActionUtil.getAction("com.belrirel.fsyy");
                        storePushExtras(message, "18");
                        break;
                    case "19":
                        action = IntentActionUtil.getAction("com.belrirel.fsyy");
                        storePushExtras(message, "10088");
                        break;
                    case "20":
                    // Types 20, 71 and 72 fall through to one shared module.
                    case "71":
                    case "72":
                        action = IntentActionUtil.getAction("com.belrirel.fsyy");
                        storePushExtras(message, "10070");
                        break;
                    case "22":
                        action = IntentActionUtil.getAction("com.belrirel.fsyy");
                        storePushExtras(message, "10075");
                        break;
                    case "23":
                        action = IntentActionUtil.getAction("com.belrirel.fsyy");
                        storePushExtras(message, "10105");
                        break;
                    case "24":
                        action = IntentActionUtil.getAction("com.belrirel.fsyy");
                        storePushExtras(message, "Scan_reports");
                        break;
                    case "25":
                        action = IntentActionUtil.getAction("com.belrirel.fsyy");
                        storePushExtras(message, "10106");
                        break;
                    case "21":
                        action = IntentActionUtil.getAction("com.belrirel.fsyy");
                        storePushExtras(message, "11111");
                        break;
                }
                // An unknown type leaves the action empty, so the message is neither stored nor
                // shown.
                if (!StringUtils.isEmpty(action)) {
                    Intent intent = new Intent(action);
                    // Lets the intent match activities whose intent filters declare the default
                    // category.
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // Started from the current activity's context rather than the passed context.
                    activity.startActivity(intent);
                }

            } else Log.e("MI-PUSH--主进程活跃中异常", message);
        } else if(!StringUtils.isEmpty(messageType)){
            // Background path: the message is stored for known types, and the app is launched
            // afterwards in every case.
            Log.e("MI-PUSH--主进程失活", message);
            // This map must stay in step with the one above. Types 71 and 72 share the module of
            // type 20 here as well.
            switch (messageType) {
                case "10":
                    storePushExtras(message, "WaitingService");
                    break;
                case "11":
                    storePushExtras(message, "CheckAppointment");
                    break;
                case "12":
                    storePushExtras(message, "InHosNotice");
                    break;
                case "13":
                    storePushExtras(message, "Evaluate_NOTICE");
                    break;
                case "15":
                    storePushExtras(message, "10090");
                    break;
                case "16":
                    storePushExtras(message, "Prescription");
                    break;
                case "17":
                    storePushExtras(message, "10055");
                    break;
                case "18":
                    storePushExtras(message, "18");
                    break;
                case "19":
                    storePushExtras(message, "10088");
                    break;
                case "20":
                case "71":
                case "72":
                    storePushExtras(message, "10070");
                    break;
                case "22":
                    storePushExtras(message, "10075");
                    break;
                case "23":
                    storePushExtras(message, "10105");
                    break;
                case "24":
                    storePushExtras(message, "Scan_reports");
                    break;
                case "25":
                    storePushExtras(message, "10106");
                    break;
                case "21":
                    storePushExtras(message, "11111");
                    break;
            }
            // Runs even when the type matched no case and nothing was stored.
            launchApp(context, "com.belrirel.fsyy");
        }else launchApp(context, "com.belrirel.fsyy");
    }

    public void bindAlias(Context context, String alias) {
        // The alias is set with no category.
        MiPushClient.setAlias(context, alias, null);
    }

    public static List<String> getSubscribedTopics(Context context) {
        // Returns the client's list unchanged. subscribeTopic treats null or empty as having no
        // subscriptions.
        List<String> allTopics = MiPushClient.getAllTopic(context);
        return allTopics;
    }


    /**
     * 启动应用
     * @param context 上下文
     * @param packageName 应用包名
     */
    public static void  launchApp(Context context,String packageName){
        // Asks the package manager for the package's launcher intent.
        Intent intent = context.getPackageManager()
                .getLaunchIntentForPackage(packageName);
        context.startActivity(intent);
    }

    /**
     * 订阅小米主题
     */
    public static void subscribeTopic(Context context, String category,String topic){
        // Fetches the current subscriptions so that a topic already present is not subscribed
        // again.
        List<String> topicories = getSubscribedTopics(context);
        if (topicories!=null&&topicories.size()!=0){
            // If the topic is already listed, only a log line is written. Repeated registerPush
            // calls therefore subscribe each topic once.
            if (topicories.contains(category)){
                LogUtils.log("MU-PUSH-小米主题订阅已存在：");
            }else {
                MiPushClient.subscribe(context, category, topic);
                LogUtils.log("MU-PUSH-小米主题重新订阅成功：" + category);
            }
        }else{
            // A null or empty list counts as no subscriptions, so the subscribe call is made
            // directly.
            MiPushClient.subscribe(context, category, topic);
            LogUtils.log("MU-PUSH-小米主题订阅成功：" + category);
        }

    }

    /**
     * Every call overwrites the flag, message and module left by the previous push, so only the
     * latest push is kept.
     */
    private void storePushExtras(String extras,String rnModule) {
        SPUtils.getInstance().put("push_launcher", true);
        SPUtils.getInstance().put("pushMsg", extras);
        // The module key keeps its old value when the name is empty, but every call in this class
        // passes a non-empty name.
        if(!StringUtils.isEmpty(rnModule))SPUtils.getInstance().put("flavor_rnmodule",rnModule);
    }

    /**
     * 应用是否在顶部
     */
    public static boolean isAppOnTop(Context context,String packageName){
        String topActivityPackeName ="";
        ActivityManager acm = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most twenty tasks are examined, and a package outside them counts as not on top.
        List<ActivityManager.RunningTaskInfo> taskInfos = acm.getRunningTasks(20);
        // With no tasks reported, the package counts as not on top.
        if (taskInfos.isEmpty()) return false;
        ActivityManager.RunningTaskInfo singleTopTask = taskInfos.get(0);
        String topTaskPackeName = singleTopTask.topActivity.getPackageName();
        // Returns early when the package is in front. The loop below checks the first task again
        // before the others.
        if (topTaskPackeName.equals(packageName)){
            return true;
        } else {
            for (ActivityManager.RunningTaskInfo taskinfo : taskInfos){
                topActivityPackeName = taskinfo.topActivity.getPackageName();
                // Example: tasks [another app, target] fail the first check, then match at index 1
                // here, so the result is true.
                if (topActivityPackeName.equals(packageName)){
                    return true;
                }
            }
        }
        return false;
    }

}
