/*
 * Handles the reply to a cancel-consultation request. On success it switches
 * ConversationActivity's status views to the cancelled state, inserts a local notice that the fee
 * is refunded in 3-5 working days, and posts an RxBus event. Both onNext and onError end by
 * dismissing the activity's loading dialog, so the dialog opened for the request closes on every
 * outcome.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.content.Context;
import android.view.View;

import support.base.event.bus.rx.RxEvent;
import support.base.event.bus.rx.RxBus;

import com.landatro.mobilemrb.chat.RongImManager;
import com.landatro.mobilemrb.rcloud.view.LoadingDialog;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.net.model.BaseModel;

import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

class CancelConsultSubscriber extends BaseObserver<BaseModel<String>>{
    final ConversationActivity activity;

    CancelConsultSubscriber(ConversationActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(final BaseModel<String> data) {
        // Error code "0" means the cancel went through. "224" shows the server's message in a
        // dialog. Any other code changes nothing except closing the loading dialog.
        if (data.getErrCode().equals("0")) {
            activity.statusText.setText("已取消");
            activity.dicsText.setVisibility(View.GONE);
            activity.reportText.setVisibility(View.GONE);
            activity.registerText.setVisibility(View.GONE);
            activity.reportLayout.setVisibility(View.GONE);
            activity.consult.setStatus("820");

            RongImManager.insertTypedMessage(Conversation.ConversationType.PRIVATE
                    ,activity.targetId, TextMessage.class
                    ,"本次就诊已取消，诊疗费将在3-5个工作日退回到支付账户",true);
            RxBus.getInstance().post(new RxEvent(13, ""));
        }else if(data.getErrCode().equals("224")){
            activity.showDialog(data.getErrMsg());
        }
        LoadingDialog.dismiss(activity.loadingDialog);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LoadingDialog.dismiss(activity.loadingDialog);
    }
}
