/*
 * Receives RongIM offline push events. On arrival, only Mocire:TipsMsg pushes with non-empty tips
 * text produce a local notification, titled with the sender name, or "医生" when that is empty. On
 * click, the app is launched and all push notifications are cleared.
 */
package com.landatro.mobilemrb.rcloud.broadcast;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.landatro.mobilemrb.chat.PushUtils;
import com.landatro.mobilemrb.chat.RongImManager;

import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * 融云离线推送消息接收
 */
public class RongIMPushReceiver extends PushMessageReceiver {

    /**
     * 推送消息 到达的时候 回掉
     */
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        Log.e("融云推送", "接收消息成功");

        //参数pushNotificationMessage 是消息推送消息内容
        //提示消息需要显示通知栏
        if (pushNotificationMessage.getObjectName().equals("Mocire:TipsMsg")) {
            // Tips text is pulled out of the push content; an empty result means no notification
            // is shown.
            String text = PushUtils.getTipsText(pushNotificationMessage.getPushContent());
            if (!TextUtils.isEmpty(text)) {
                RongImManager.showNotification(context,
                        TextUtils.isEmpty(pushNotificationMessage.getSenderName()) ? "医生" : pushNotificationMessage.getSenderName(),
                        text, "distanceNotify", "");
            }
        }
        // True is returned for every arrival, whether or not a notification was shown.
        return true;
    }

    /**
     * 当 点击 消息时回调
     */
    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        PushUtils.launchAppSafely(context);
        RongPushClient.clearAllNotifications(context);
        return true;
    }
}
