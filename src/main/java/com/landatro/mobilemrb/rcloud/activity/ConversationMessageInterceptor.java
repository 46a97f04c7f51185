/*
 * Filters incoming RongIM messages for the conversation screen; intercept returns true to drop a
 * message and false to let it through. Two custom types are dropped when their JSON content has
 * status "0", and one type is always dropped. The rest are checked against the open consult: a
 * message whose extra JSON names a different objectId than the activity's consult bill id is
 * dropped.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.rcloud.message.CheckListMessage;
import com.landatro.mobilemrb.rcloud.message.HealthRecordMessage;
import com.landatro.mobilemrb.rcloud.message.ReportMessage;
import com.landatro.mobilemrb.rcloud.message.TipsMessage;
import com.landatro.mobilemrb.rcloud.message.VisitMessage;
import com.landatro.mobilemrb.rcloud.message.WMedicalReMessage;
import com.landatro.mobilemrb.rcloud.message.XieHeFormMessage;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

class ConversationMessageInterceptor implements RongIM.MessageInterceptor {

    final ConversationActivity activity;

    ConversationMessageInterceptor(ConversationActivity activity) {
        this.activity = activity;
    }

    /**
     * 消息拦截器
     */
    @Override
    public boolean intercept(Message message) {
        // The object name picks the rule, and messageContent is cast to the matching custom type
        // below, so the name and the content type must agree.
        String msgName = message.getObjectName();
        MessageContent messageContent = message.getContent();
        if (!TextUtils.isEmpty(msgName) && msgName.equals("Mocire:WMedicalReMsg")) {
            String content = ((WMedicalReMessage) messageContent).getContent();
            JSONObject jsonObject = JSON.parseObject(content);
            String status = jsonObject.getString("status");
            if (status.equals("0")) {
                return true;
            }
        }

        // Messages with this object name are always dropped, whatever their content.
        if (!TextUtils.isEmpty(msgName) && msgName.equals("Mocire:PrescribeMsgDoc")) {
            return true;
        }

        // Same status check as above, applied to survey report content; any other status value
        // falls through to the consult check.
        if (!TextUtils.isEmpty(msgName) && msgName.equals("Mocire:SurveyReportMsg")) {
            String content = ((CheckListMessage) messageContent).getContent();
            JSONObject jsonObject = JSON.parseObject(content);
            String status = jsonObject.getString("status");
            if (status.equals("0")) {
                return true;
            }
        }


        // Only the listed content types supply an extra here; any other type keeps "" and is let
        // through.
        String extra = "";
        if (messageContent instanceof TextMessage) {
            extra = ((TextMessage) messageContent).getExtra();
        } else if (messageContent instanceof ImageMessage) {
            extra = ((ImageMessage) messageContent).getExtra();
        } else if (messageContent instanceof VoiceMessage) {
            extra = ((VoiceMessage) messageContent).getExtra();
        } else if (messageContent instanceof RichContentMessage) {
            extra = ((RichContentMessage) messageContent).getExtra();
        } else if (messageContent instanceof TipsMessage) {
            extra = ((TipsMessage) messageContent).getExtra();
        } else if (messageContent instanceof VisitMessage) {
            extra = ((VisitMessage) messageContent).getExtra();
        } else if (messageContent instanceof ReportMessage) {
            extra = ((ReportMessage) messageContent).getExtra();
        } else if (messageContent instanceof XieHeFormMessage) {
            extra = ((XieHeFormMessage) messageContent).getExtra();
        } else if (messageContent instanceof HealthRecordMessage) {
            extra = ((HealthRecordMessage) messageContent).getExtra();
        }
        if (!TextUtils.isEmpty(extra)) {
            JSONObject jsonObject = JSON.parseObject(extra);
            String sourceModule = jsonObject.getString("serviceCode");
            String consultId = jsonObject.getString("objectId");
            // Example: extra {"objectId":"A"} while the consult bill id is "B" returns true. A
            // message without extra, or with the matching id, returns false. An extra without
            // objectId also returns true, since equals(null) is false.
            if (!activity.consult.getConsultBillId().equals(consultId)) return true;
        }
        return false;
    }
}
