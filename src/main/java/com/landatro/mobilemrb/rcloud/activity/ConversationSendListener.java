/*
 * RongIM send listener for ConversationActivity that stamps outgoing messages and then updates
 * message quotas after sending. onSend writes the activity's extraJson, serialized, into the
 * content extra of the listed message types and into the Message extra before the SDK sends the
 * message. onSent, for activity types 1, 2 or 6, lowers remainCount after successful text, voice
 * and rich-content sends, locks the consult when the limit is reached, and deletes sent tips of
 * type 24 or 25. For other activity types it logs the content and lowers the notice and unsent
 * counters.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.chat.RongImManager;
import com.landatro.mobilemrb.rcloud.message.HealthRecordMessage;
import com.landatro.mobilemrb.rcloud.message.ReportMessage;
import com.landatro.mobilemrb.rcloud.message.TipsMessage;
import com.landatro.mobilemrb.rcloud.message.VisitMessage;
import com.landatro.mobilemrb.rcloud.message.XieHeFormMessage;

import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

class ConversationSendListener implements RongIM.OnSendMessageListener {

    final ConversationActivity activity;

    ConversationSendListener(ConversationActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the Message it was given, changed in place. extraJson is serialized without a null
     * check, so it has to be set before anything is sent.
     */
    @Override
    public Message onSend(Message message) {
        JSONObject object = activity.extraJson;

        activity.consult.getAge();
        // Reports the connection as up to RongImManager each time a message is about to go out.
        RongImManager.handleConnectionChange(true);
        MessageContent messageContent = message.getContent();
        // Content types outside this chain, such as CallSTerminateMessage, get no content extra
        // but still receive the Message-level extra below.
        if (messageContent instanceof TextMessage) {// 文本消息
            ((TextMessage) messageContent).setExtra(activity.extraJson.toJSONString());
        } else if (messageContent instanceof ImageMessage) {// 图片消息

            ((ImageMessage) messageContent).setExtra(activity.extraJson.toJSONString());
        } else if (messageContent instanceof VoiceMessage) {// 语音消息
            ((VoiceMessage) messageContent).setExtra(activity.extraJson.toJSONString());
        } else if (messageContent instanceof RichContentMessage) {
            ((RichContentMessage) messageContent).setExtra(activity.extraJson.toJSONString());
        } else if (messageContent instanceof TipsMessage) {
            ((TipsMessage) messageContent).setExtra(activity.extraJson.toJSONString());
        } else if (messageContent instanceof VisitMessage) {
            ((VisitMessage) messageContent).setExtra(activity.extraJson.toJSONString());
        } else if (messageContent instanceof ReportMessage) {
            ((ReportMessage) messageContent).setExtra(activity.extraJson.toJSONString());
        } else if (messageContent instanceof XieHeFormMessage) {
            ((XieHeFormMessage) messageContent).setExtra(activity.extraJson.toJSONString());
        } else if (messageContent instanceof HealthRecordMessage) {
            ((HealthRecordMessage) messageContent).setExtra(activity.extraJson.toJSONString());
        }
        message.setExtra(activity.extraJson.toJSONString());

        return message;
    }

    /**
     * Returns false on every path.
     */
    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        if ((activity.consult.getActivityType() == 1)
                || (activity.consult.getActivityType() == 2)
                || (activity.consult.getActivityType() == 6)) {
            int messageId;
            String type;
            // A null error code means the send succeeded. Failed sends change no counters in this
            // branch.
            if (sentMessageErrorCode == null) {
                MessageContent messageContent = message.getContent();
                if (messageContent instanceof TextMessage) {
                    // A text message whose Message extra is exactly "0" is not counted against the
                    // quota.
                    if ("0".equals(message.getExtra())) {
                        return false;
                    }
                    // While status is "20", messages are free: the count is shown but not reduced.
                    // Otherwise, remainCount 1 drops to 0, which with a non-empty msgLimit reports
                    // the upper limit with reason "2", sets status "200" and statusOther "3", and
                    // refreshes the buttons. Without msgLimit the count can go below zero and
                    // nothing is locked.
                    if (!"20".equals(activity.status)) {
                        activity.remainCount--;
                    }
                    activity.titleBar.setRemainCount(activity.remainCount, !TextUtils.isEmpty(activity.msgLimit));
                    if (activity.remainCount <= 0 && !TextUtils.isEmpty(activity.msgLimit)) {
                        activity.sendUpperLimit(activity.consultBillId, "2");
                        activity.status = "200";
                        activity.statusOther = "3";
                        activity.updateButtonsByStatus(activity.status, activity.statusOther);
                    }
                } else if (messageContent instanceof ImageMessage) {
                } else if (messageContent instanceof VoiceMessage) {
                    // Image messages fall into the empty branch above and never use up the quota.
                    // Voice and rich-content messages follow the same counting rule as text,
                    // without the "0" extra check.
                    if (!"20".equals(activity.status)) {
                        activity.remainCount--;
                    }
                    activity.titleBar.setRemainCount(activity.remainCount, !TextUtils.isEmpty(activity.msgLimit));
                    if (activity.remainCount <= 0 && !TextUtils.isEmpty(activity.msgLimit)) {
                        activity.sendUpperLimit(activity.consultBillId, "2");
                        activity.status = "200";
                        activity.statusOther = "3";
                        activity.updateButtonsByStatus(activity.status, activity.statusOther);
                    }
                } else if (messageContent instanceof RichContentMessage) {
                    if (!"20".equals(activity.status)) {
                        activity.remainCount--;
                    }
                    activity.titleBar.setRemainCount(activity.remainCount, !TextUtils.isEmpty(activity.msgLimit));
                    if (activity.remainCount <= 0 && !TextUtils.isEmpty(activity.msgLimit)) {
                        activity.sendUpperLimit(activity.consultBillId, "2");
                        activity.status = "200";
                        activity.statusOther = "3";
                        activity.updateButtonsByStatus(activity.status, activity.statusOther);
                    }
                } else if (messageContent instanceof TipsMessage) {
                    // Tips of type 24 or 25 are deleted by id right after they are sent, so they
                    // do not stay in the chat history.
                    messageId = message.getMessageId();
                    type = JSON.parseObject(((TipsMessage) messageContent).getContent()).getString("type");
                    if (("24".equals(type)) || ("25".equals(type))) {
                        RongIM.getInstance().deleteMessages(new int[]{messageId}, null);
                    }
                }
            }
        } else {
            // For other activity types, the content is only logged by its class. The counter
            // updates below run for every sent message, whatever the error code.
            MessageContent messageContent = message.getContent();
            if (messageContent instanceof TextMessage) {
                TextMessage textMessage = (TextMessage) messageContent;
                Log.d("ConversationActivity", "onSent-TextMessage:" + textMessage.getContent());
            } else if (messageContent instanceof ImageMessage) {
                ImageMessage imageMessage = (ImageMessage) messageContent;
                Log.d("ConversationActivity", "onSent-ImageMessage:" + imageMessage.getRemoteUri());
            } else if (messageContent instanceof VoiceMessage) {
                VoiceMessage voiceMessage = (VoiceMessage) messageContent;
                Log.d("ConversationActivity", "onSent-voiceMessage:" + voiceMessage.getUri().toString());
            } else if (messageContent instanceof RichContentMessage) {
                RichContentMessage richContentMessage = (RichContentMessage) messageContent;
                Log.d("ConversationActivity", "onSent-RichContentMessage:" + richContentMessage.getContent());
            } else if (messageContent instanceof CallSTerminateMessage) {
                CallSTerminateMessage callSTerminateMessage = (CallSTerminateMessage) messageContent;
                Log.d("ConversationActivity", "onSent-RichContentMessage:" + callSTerminateMessage.getContent());
            } else if (messageContent instanceof TipsMessage) {
                TipsMessage tipsMessage = (TipsMessage) messageContent;
                Log.d("ConversationActivity", "onSent-TipsMessage:" + tipsMessage.getContent());
            } else {
                Log.d("ConversationActivity", "onSent-其他消息，自己来判断处理");
            }
            // noticeCount drops only while the consult status is "20" and no unsent messages are
            // pending; a pending unsent message is used up first instead. With noticeCount 2 and
            // unsentCount 1, the first send leaves noticeCount 2 and unsentCount 0, and the second
            // leaves noticeCount 1.
            if ((activity.noticeCount > 0) && (activity.consult.getStatus().equals("20")) && (!(activity.unsentCount > 0))) {
                activity.noticeCount--;
            }
            if (activity.unsentCount > 0) {
                activity.unsentCount--;
            }
            // When notices run out, the report and remaining layouts are hidden. Otherwise, while
            // remainLayout is showing during status "20", the title bar shows the new notice
            // count.
            if ((activity.remainLayout.getVisibility() == View.VISIBLE) && (activity.noticeCount == 0)) {
                activity.reportLayout.setVisibility(View.GONE);
                activity.remainLayout.setVisibility(View.GONE);
            } else if ((activity.remainLayout.getVisibility() == View.VISIBLE) && (activity.consult.getStatus().equals("20"))) {
                activity.titleBar.setNoticeCount(activity.noticeCount, true);
            }


        }
        return false;
    }

}
