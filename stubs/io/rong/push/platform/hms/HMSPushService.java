// Stand-in for RongCloud Push's io.rong.push.platform.hms.HMSPushService: the HMS channel of the
// push client. A data message from HMS is a RongCloud push ({objectName, pushContent, senderName})
// and goes to the app's PushMessageReceiver like any other push.
package io.rong.push.platform.hms;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import io.rong.push.PushType;
import io.rong.push.RongPushClient;

import org.json.JSONException;
import org.json.JSONObject;

public class HMSPushService extends HmsMessageService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        try {
            JSONObject data = new JSONObject(message.getData());
            RongPushClient.arrived(this, PushType.HUAWEI, data.optString("objectName"), data.optString("pushContent"),
                    data.optString("senderName", null));
        } catch (JSONException e) {
            // not a RongCloud push
        }
    }
}
