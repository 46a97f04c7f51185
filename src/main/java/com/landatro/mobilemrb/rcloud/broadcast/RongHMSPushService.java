package com.landatro.mobilemrb.rcloud.broadcast;

import android.util.Log;

import com.huawei.hms.push.RemoteMessage;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.StringUtils;

import io.rong.push.platform.hms.HMSPushService;

public class RongHMSPushService extends HMSPushService {


    /**
     * This method is to receive messaging data sent from the Push server.
     * 此方法用来接收Push 服务器推送的消息。
     * @param message The RemoteMessage object received by your application.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
    }

    /**
     * Stores the new push token locally.
     */
    @Override
    public void onNewToken(String token) {
        // Logs only that a token arrived, never the token itself.
        Log.e("华为移动服务--onNewToken--Token:", "received");
        // A null or empty token is not stored, so any earlier token stays. The superclass is
        // notified either way.
        if (!StringUtils.isEmpty(token)) {
            SPUtils.getInstance().put("pushDeviceToken", token);
        }
        super.onNewToken(token);
    }
}
