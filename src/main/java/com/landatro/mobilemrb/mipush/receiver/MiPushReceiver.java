/*
 * Handles Xiaomi push callbacks by extending a push library's Mi receiver. Pass-through and
 * arrived messages record the content and the first non-empty of topic, alias or user account in
 * instance fields. Successful command results update the registration ID, alias, topic or
 * accept-time window. A notification click saves the content in SPUtils under "pushContent" and
 * forwards the extras, as JSON, to MiPushManager. A successful register result runs the superclass
 * handling first, then calls MiPushManager.registerPush. All state lives in this instance's
 * fields.
 */
package com.landatro.mobilemrb.mipush.receiver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.landatro.mobilemrb.push2.MiPushManager;
import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.StringUtils;

import io.rong.push.platform.mi.MiMessageReceiver;

import java.util.List;

public class MiPushReceiver extends MiMessageReceiver {


/**
 * Holds the latest value seen from a callback of this instance; each later callback overwrites it.
 */
private String mRegId;
private long mResultCode = -1;
private String mReason;
private String mCommand;
private String mMessage;
private String mTopic;
private String mAlias;
private String mUserAccount;
private String mStartTime;
private String mEndTime;

@Override
public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
    mMessage = miPushMessage.getContent();
        // Only one of the three is recorded, in the order topic, alias, user account. A message
        // with both a topic and an alias sets mTopic and leaves mAlias at its previous value.
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
        mTopic = miPushMessage.getTopic();
    } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
        mAlias = miPushMessage.getAlias();
    } else if (!TextUtils.isEmpty(miPushMessage.getUserAccount())) {
        mUserAccount = miPushMessage.getUserAccount();
    }
}

@Override
public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
    mMessage = miPushMessage.getContent();

        // The extra key/value map is serialized by fastjson, so MiPushManager receives a single
        // JSON string.
        String extraStr = JSON.toJSONString(miPushMessage.getExtra());
            // The content is saved before the extras check, so it is stored even when nothing is
            // forwarded.
            SPUtils.getInstance().put("pushContent",mMessage);
            if(!StringUtils.isEmpty(extraStr)){
                MiPushManager.getInstance().onPushMessage(context,extraStr);
            }

}

@Override
public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
    mMessage = miPushMessage.getContent();
    Log.e("MI-PUSH--","接收消息成功");
    if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
        mTopic = miPushMessage.getTopic();
    } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
        mAlias = miPushMessage.getAlias();
    } else if (!TextUtils.isEmpty(miPushMessage.getUserAccount())) {
        mUserAccount = miPushMessage.getUserAccount();
    }
}

@Override
public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
    String command = miPushCommandMessage.getCommand();
    List<String> arguments = miPushCommandMessage.getCommandArguments();
    // Arguments are read with guards, so a null or short list gives null rather than an exception.
    // For example, a one-element list sets cmdArg1 and leaves cmdArg2 null.
    String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
    String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
    // Every branch changes state only when the result code equals ErrorCode.SUCCESS, so a failed
    // command keeps the previous values. For set-accept-time, the first argument is the start and
    // the second the end.
    if (MiPushClient.COMMAND_REGISTER.equals(command)) {
        if (miPushCommandMessage.getResultCode() == ErrorCode.SUCCESS) {
            mRegId = cmdArg1;
        }
    } else if (MiPushClient.COMMAND_SET_ALIAS.equals(command)) {
        if (miPushCommandMessage.getResultCode() == ErrorCode.SUCCESS) {
            mAlias = cmdArg1;
        }
    } else if (MiPushClient.COMMAND_UNSET_ALIAS.equals(command)) {
        if (miPushCommandMessage.getResultCode() == ErrorCode.SUCCESS) {
            mAlias = cmdArg1;
        }
    } else if (MiPushClient.COMMAND_SUBSCRIBE_TOPIC.equals(command)) {
        if (miPushCommandMessage.getResultCode() == ErrorCode.SUCCESS) {
            mTopic = cmdArg1;
        }
    } else if (MiPushClient.COMMAND_UNSUBSCRIBE_TOPIC.equals(command)) {
        if (miPushCommandMessage.getResultCode() == ErrorCode.SUCCESS) {
            mTopic = cmdArg1;
        }
    } else if (MiPushClient.COMMAND_SET_ACCEPT_TIME.equals(command)) {
        if (miPushCommandMessage.getResultCode() == ErrorCode.SUCCESS) {
            mStartTime = cmdArg1;
            mEndTime = cmdArg2;
        }
    }
}



    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        // The superclass runs its own handling of the registration result before the local
        // follow-up below.
        super.onReceiveRegisterResult(context, message);
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mRegId = cmdArg1;
                // MiPushManager is notified only after a successful register command, once mRegId
                // holds the new ID.
                MiPushManager.getInstance().registerPush(context);
                Log.e("MI-PUSH--regId ",mRegId);
            }

        }
    }
}
