// Stand-in for RongCloud Push's io.rong.push.notification.PushNotificationMessage: what a push
// carries (the message's type, push text and sender).
package io.rong.push.notification;

import android.content.Intent;

public class PushNotificationMessage {
    private final String objectName, pushContent, senderName;

    PushNotificationMessage(Intent intent) {
        objectName = intent.getStringExtra("objectName");
        pushContent = intent.getStringExtra("pushContent");
        senderName = intent.getStringExtra("senderName");
    }

    public String getObjectName() { return objectName; }
    public String getPushContent() { return pushContent; }
    public String getSenderName() { return senderName; }
}
