/*
 * Static helpers for Rong push handling: forwarding content to NotificationHelper, opening the app
 * from a notification tap, and turning a tip JSON into notification text. getTipsText, used by the
 * message receiver for tip messages, calls isJson first to reject empty or unparsable input before
 * it reads "type" and "tips".
 */
package com.landatro.mobilemrb.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class PushUtils {
    /**
     * 具体发送通知处理
     */
    public static void notifyUser(Context context, String content) {
        NotificationHelper.setNotifyFromAppKilled(context, content);
    }

    /**
     * 点击通知处理
     */
    public static void launchAppSafely(Context context) {
        // An exception thrown by launchApp, for example from startActivity, is logged and not
        // rethrown.
        try {
            PushUtils.launchApp(context);
        } catch (Exception e) {
            Log.e("融云推送-点击异常", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 启动应用程序
     */
    public static void launchApp(Context context) {
        // Uses the package's launcher intent; if there is none, nothing is started and the case is
        // only logged.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent != null) {
            context.startActivity(launchIntent);
        } else {
            Log.e("融云推送-点击异常", "launchIntent==null");
        }
    }

    /**
     * 判断数据是不是json
     */
    public static boolean isJson(String tipMessage) {
        if (TextUtils.isEmpty(tipMessage))
            return false;
        // Counts as JSON only if fastjson parses it as an object; a JSONException gives false.
        // Null or empty input returns false before any parsing.
        try {
            JSON.parseObject(tipMessage);
            return true;
        } catch (JSONException ex) {
            return false;
        }
    }

    /**
     * 根据type设置推送文本
     */
    public static String getTipsText(String tipsMsg) {
        String text = "";
        if (!isJson(tipsMsg))
            return text;

        // A plain substring test: text that contains "type" anywhere passes, and if there is no
        // such key the type is null, so "" is returned.
        if (!tipsMsg.contains("type")) {
            return text;
        }
        JSONObject jsonObject = JSON.parseObject(tipsMsg);
        String type = jsonObject.getString("type");
        // A missing tips value becomes "", so the cases that echo tips give "" rather than "null";
        // for example, {"type":"701"} yields "".
        String tips = jsonObject.getString("tips") == null ? "" : jsonObject.getString("tips");
        Log.e("融云推送-tipMessage", String.valueOf(type));
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "31":
                    text = "由于医生长时间未回复，本次咨询已取消，如果您支付了费用，系统会为您自动退款";
                    break;
                // Type 12 uses its own tips when they are non-empty, and otherwise falls back to
                // the fixed cancellation text.
                case "12":
                    String tip = jsonObject.getString("tips");
                    text = "由于医生无法回答您的问题，本次咨询已取消，如果您支付了费用，系统会为您自动退款";
                    if (tip != null && !"".equals(tip)) {
                        text = tip;
                    }
                    break;
                case "11":
                    text = "医生已结束订单";
                    break;
                case "13":
                    text = "医生发起了电话";
                    break;
                case "32":
                    text = "咨询时间/条数已达上限，本次咨询完成。";
                    break;
                case "701":
                    text = "" + tips;
                    break;
                case "704":
                case "705":
                case "706":
                case "707":
                case "33":
                case "716":
                case "37":
                    text = "" + tips;
                    break;
                case "713":
                    text = "" + tips;
                    break;
                case "714":
                    text = "" + tips;
                    break;
                case "715":
                    text = "" + tips;
                    break;
                case "723":
                    text = "" + tips;
                    break;
                case "711":
                    text = "" + tips;
                    break;
                case "710":
                    text = "本次就诊已取消（医生停诊）";
                    break;
                case "719":
                    text = "医生提示您，即将为您接诊，请准备一个网络较好的环境等待";
                    break;
                case "718":
                    text = "" + tips;
                    break;
                case "901":
                    text = "" + tips;
                    break;
                case "902":
                    text = "" + tips;
                    break;
                // Any other non-empty type, such as "828", gets the generic latest-message text.
                default:
                    text = "您有一条最新消息";
                    break;
            }
        }
        return text;
    }
}
