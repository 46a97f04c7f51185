/*
 * Handles the reply to a check-in request. On success it switches the activity to the checked-in
 * state, shows the queue position, inserts a local tips message and posts an RxBus event. The
 * not-yet-visit-day code shows a dialog instead. Every path ends by dismissing the loading dialog.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.content.Context;
import android.view.View;

import support.base.event.bus.rx.RxEvent;
import support.base.event.bus.rx.RxBus;

import com.landatro.mobilemrb.chat.RongImManager;
import com.landatro.mobilemrb.rcloud.message.TipsMessage;
import com.landatro.mobilemrb.rcloud.view.LoadingDialog;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.net.model.BaseModel;

import io.rong.imlib.model.Conversation;

class ReportSubscriber extends BaseObserver<BaseModel<String>>{
    final ConversationActivity activity;

    ReportSubscriber(ConversationActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(final BaseModel<String> data) {
        if (data.getErrCode().equals("0")) {//报到成功
            activity.remainLayout.setVisibility(View.GONE);
            //显示信息
            activity.statusText.setText("已报到");
            activity.reportLayout.setVisibility(View.VISIBLE);
            activity.dicsText.setVisibility(View.GONE);
            activity.reportText.setVisibility(View.GONE);
            activity.registerText.setVisibility(View.VISIBLE);
            // With waitingCount 3 the text says 3 people are waiting ahead. With 0 or a negative
            // count it says the doctor will start the video soon.
            if (activity.waitingCount > 0) {
                activity.registerText.setText("前面还有" + activity.waitingCount + "人等候");
            } else {
                activity.registerText.setText("医生即将发起视频");
            }
            //更新本地消息
            String content = activity.buildTipsJson("20","0","用户已成功报到",null,null);
            RongImManager.insertTypedMessage(Conversation.ConversationType.PRIVATE
                    ,activity.targetId, TipsMessage.class, content,false);
            // The dialog asks the user to watch for the doctor's video call when their number
            // comes up, so the turn is not missed.
            activity.showDialog("到号后医生会主动给您发起视频，为避免过号，请留意接听。");
            //通知报到成功
            RxBus.getInstance().post(new RxEvent(13, ""));
        }else if(data.getErrCode().equals("2118")){//未到就诊当天
            activity.showDialog("请于就诊当天报到");
        }
        // Reached for every error code, including unhandled ones that change no views.
        LoadingDialog.dismiss(activity.loadingDialog);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LoadingDialog.dismiss(activity.loadingDialog);
    }
}
