// Stand-in for Huawei HMS Push Kit's com.huawei.hms.push.HmsMessageService (a plain push service
// here): the HMS push process starts the app's service with com.huawei.push.action.MESSAGING_EVENT
// to hand it a new device token or a data message.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    public static final String ACTION = "com.huawei.push.action.MESSAGING_EVENT";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION.equals(intent.getAction())) {
            if (intent.hasExtra("token")) {
                onNewToken(intent.getStringExtra("token"));
            } else if (intent.hasExtra("data")) {
                onMessageReceived(new RemoteMessage(intent.getStringExtra("data")));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
