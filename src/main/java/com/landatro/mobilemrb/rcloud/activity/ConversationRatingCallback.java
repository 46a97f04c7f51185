/*
 * Handles a status update response. When the response data reads as true, it copies the activity's
 * status pair onto its consult and, for status "200", inserts one local tips message asking for an
 * evaluation.
 */
package com.landatro.mobilemrb.rcloud.activity;

import com.alibaba.fastjson.JSON;
import com.landatro.mobilemrb.chat.RongImManager;
import com.landatro.mobilemrb.rcloud.http.ApiResponseHandler;
import com.landatro.mobilemrb.rcloud.http.BaseEntry;
import com.landatro.mobilemrb.rcloud.message.TipsMessage;

import io.rong.imlib.model.Conversation;

class ConversationRatingCallback extends ApiResponseHandler {

    final ConversationActivity activity;

    ConversationRatingCallback(ConversationActivity activity, String actv) {
        super(actv);
        this.activity = activity;
    }

    @Override
    public void handleError(BaseEntry baseEntry) {
        // Boolean.valueOf yields true only for "true" in any letter case; null or any other data
        // counts as failure and changes nothing.
        boolean success = Boolean.valueOf(baseEntry.getData());
        if (success) {
            activity.consult.setStatus(activity.status);
            activity.consult.setStatusOther(activity.statusOther);
            //更新咨询状态
            if (activity.status.equals("200")) {
                String consultStr = JSON.toJSONString(activity.consult);
                String tipsJson = activity.buildTipsJson("23", "1", "本次沟通已完成，请为" + activity.departmentName + "的服务做出评价吧", "评价", consultStr);
                // The flag is switched from "0" to "1" before inserting, so repeated callbacks add
                // the evaluation tip only once.
                if (activity.ratingSent.equals("0")) {
                    activity.ratingSent = "1";
                    RongImManager.insertTypedMessage(Conversation.ConversationType.PRIVATE, activity.targetId, TipsMessage.class, tipsJson, false);
                }
            }
        }
    }

}
