/*
 * Applies a fetched consultation order to the conversation screen. onNext copies the attachments
 * and a set of order fields onto the activity's consult and may update the activity's status pair.
 * It then redraws the order detail view in mode "2". Whether or not data came back, it finally
 * refreshes the buttons from the status the activity currently holds.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.content.Context;
import android.text.TextUtils;

import com.landatro.mobilemrb.rcloud.model.MyConsult;
import com.landatro.mobilemrb.rcloud.view.ConversationOrderDetail;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.net.model.BaseModel;

class ConversationOrderSubscriber extends BaseObserver<BaseModel<MyConsult>> {
    final ConversationActivity activity;

    ConversationOrderSubscriber(ConversationActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseModel<MyConsult> value) {
        MyConsult myConsult = value.getData();
        if (myConsult != null) {
            activity.attachList = myConsult.getAttachList();

            String status = myConsult.getStatus();
            // The status pair is left alone only when the server reports "1" while the activity
            // already holds "20"; every other combination updates it. Example: server "1" with
            // local "20" keeps "20", while server "40" with local "20" switches to "40".
            if (TextUtils.isEmpty(status) || !status.equals("1") || TextUtils.isEmpty(activity.status) || !activity.status.equals("20")) {
                // Empty server values keep the previous local values instead of blanking them.
                activity.status = TextUtils.isEmpty(myConsult.getStatus()) ? activity.status : myConsult.getStatus();
                activity.statusOther = TextUtils.isEmpty(myConsult.getStatusOther()) ? activity.statusOther : myConsult.getStatusOther();
            }

            activity.consult.setPushVote(myConsult.isPushVote());
            activity.consult.setReserveFreetype(myConsult.getReserveFreetype());
            activity.consult.setFreePayType(myConsult.getFreePayType());
            activity.consult.setWaitCount(myConsult.getWaitCount());
            activity.consult.setPayTimeOut(myConsult.getPayTimeOut());
            activity.consult.setQuestionUrl(myConsult.getQuestionUrl());
            activity.consult.setQuestionTitle(myConsult.getQuestionTitle());
            activity.consult.setQuestionList(myConsult.getQuestionList());
            activity.consult.setAttachList(myConsult.getAttachList());
            activity.consult.setRecordList(myConsult.getRecordList());
            activity.consult.setDocList(myConsult.getDocList());
            activity.consult.setConsultPurpose(myConsult.getConsultPurpose());
            activity.consult.setIllnessDesc(myConsult.getIllnessDesc());

            // 更新订单信息界面
            ConversationOrderDetail detail = activity.orderDetailView;
            // The detail view reads the consult only after all the fields above have been copied
            // onto it.
            detail.setData(activity, activity.consult, "2");
        }
        // Runs even when the reply had no data, so the buttons match whatever status is currently
        // held.
        activity.updateButtonsByStatus(activity.status, activity.statusOther);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }
}
