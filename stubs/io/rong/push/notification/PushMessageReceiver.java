// Stand-in for RongCloud Push's io.rong.push.notification.PushMessageReceiver: the app's receiver of
// pushes; the push client broadcasts an arrived push or a tapped push notification to it.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;
import io.rong.push.RongPushClient;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    @Override
    public void onReceive(Context context, Intent intent) {
        PushType type = PushType.valueOf(intent.getStringExtra("pushType"));
        if (RongPushClient.ACTION_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, type, new PushNotificationMessage(intent));
        } else if (RongPushClient.ACTION_CLICKED.equals(intent.getAction())) {
            onNotificationMessageClicked(context, type, new PushNotificationMessage(intent));
        }
    }
}
