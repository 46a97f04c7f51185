/*
 * Receives GeTui SDK callbacks as an intent service. Only two of them act, both through the
 * PushHelper singleton. A new client ID is logged and registered as the device token, and a
 * transmitted message is handed on for handling when it has a payload. The remaining overrides are
 * empty, so pid, online-state, command-result and notification events are accepted and dropped.
 */
package com.landatro.mobilemrb.getui.service;

import android.content.Context;
import android.util.Log;

import com.landatro.mobilemrb.push.PushHelper;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * 继承 GTIntentService 接收来⾃于GeTui Server的消息，
 * onReceiveMessageData处理透传消息。
 */
public class GeTuiIntentService extends GTIntentService {
    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(GTIntentService.class.getSimpleName(), "onReceiveClientId -> " + "clientid = " + clientid);
        // The client ID is passed unchanged as the device token, so PushHelper sees the same value
        // that was just logged.
        PushHelper.getInstance().registerDeviceToken(context,clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        // A message with a null payload is skipped and never reaches PushHelper.
        if(gtTransmitMessage.getPayload()!=null){
            PushHelper.getInstance().handlePushMessage(context,gtTransmitMessage);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }
}
