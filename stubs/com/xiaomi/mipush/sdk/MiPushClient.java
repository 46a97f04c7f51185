// Stand-in for Xiaomi's push SDK com.xiaomi.mipush.sdk.MiPushClient (not served), a plain stand-in of
// the MiPush service: registering gives the app a registration id (one per install) and reports it
// to the app's PushMessageReceiver; alias and topics are kept locally. clickNotification() is the
// user tapping a notification the push server sent (tests call it).
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_UNSET_ALIAS = "unset-alias";
    public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";
    public static final String COMMAND_UNSUBSCRIBE_TOPIC = "unsubscibe-topic";
    public static final String COMMAND_SET_ACCEPT_TIME = "accept-time";
    static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mipush_standin", Context.MODE_PRIVATE);
    }

    public static void registerPush(Context context, String appId, String appKey) {
        String regId = prefs(context).getString("regId", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs(context).edit().putString("regId", regId).putString("appId", appId).apply();
        }
        send(context, new Intent(ACTION).putExtra("command",
                new MiPushCommandMessage(COMMAND_REGISTER, ErrorCode.SUCCESS, Arrays.asList(regId))));
    }

    public static String getRegId(Context context) {
        return prefs(context).getString("regId", null);
    }

    public static void setAlias(Context context, String alias, String category) {
        prefs(context).edit().putString("alias", alias).apply();
    }

    public static void subscribe(Context context, String topic, String category) {
        Set<String> topics = new HashSet<>(getAllTopic(context));
        topics.add(topic);
        prefs(context).edit().putStringSet("topics", topics).apply();
    }

    public static List<String> getAllTopic(Context context) {
        return new ArrayList<>(prefs(context).getStringSet("topics", new HashSet<String>()));
    }

    /** The user taps a notification of the push server carrying these extras. */
    public static void clickNotification(Context context, String content, Map<String, String> extra) {
        send(context, new Intent(ACTION).putExtra("clicked", new MiPushMessage(content, new HashMap<>(extra))));
    }

    private static void send(Context context, Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
