// Stand-in for RongCloud Push's io.rong.push.RongPushClient (a plain push service here): the IM
// server hands it the messages of an offline user, and it broadcasts them to the app's
// PushMessageReceiver through the enabled channel.
package io.rong.push;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushClient;

import imserver.ImServer;
import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    public static final String ACTION_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";
    private static PushType channel = PushType.RONG;
    /** Set before the IM starts; each start takes it (none set: the plain channel). */
    private static PushConfig config;

    public static void setPushConfig(PushConfig config) {
        RongPushClient.config = config;
    }

    /** The IM starts the enabled vendor channel (MiPush registers the device). */
    public static void register(Context context) {
        channel = config == null ? PushType.RONG : config.getType();
        if (channel == PushType.XIAOMI) MiPushClient.registerPush(context, config.miAppId, config.miAppKey);
        config = null;
    }

    /** A push for this device arrived from the IM server. */
    public static void arrived(Context context, ImServer.Record record, String senderName) {
        arrived(context, channel, record.objectName, record.pushContent, senderName);
    }

    /** Hands a push to the app's PushMessageReceiver. */
    public static void arrived(Context context, PushType type, String objectName, String pushContent, String senderName) {
        Intent intent = new Intent(ACTION_ARRIVED).setPackage(context.getPackageName())
                .putExtra("pushType", type.name()).putExtra("objectName", objectName)
                .putExtra("pushContent", pushContent).putExtra("senderName", senderName);
        context.sendBroadcast(intent);
    }

    public static void clearAllNotifications(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
