/*
 * Sends two tips messages into the consultation's private RongIM conversation, pausing 1200 ms
 * between them, so it should run off the main thread.
 */
package com.landatro.mobilemrb.rcloud.activity;

import com.landatro.mobilemrb.chat.RongImManager;
import com.landatro.mobilemrb.rcloud.message.TipsMessage;

import io.rong.imlib.model.Conversation;

//发送提醒
class PreConsultTipsTask implements Runnable{
    final ConsultNoticeObserver holder;

    PreConsultTipsTask(ConsultNoticeObserver holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // A negative count is clamped to 0, so the first tip never shows a negative number; for
        // example, -2 becomes 0 remaining messages.
        if(holder.activity.noticeCount<=0) holder.activity.noticeCount=0;
        String message = holder.activity.buildTipsJson("801","0","您在就诊前还可发送"+holder.activity.noticeCount+"条消息，补充病历病情",null,null);
        RongImManager.sendTypedMessage(Conversation.ConversationType.PRIVATE
                ,holder.activity.targetId,TipsMessage.class,message);
        // An interrupt only cuts the pause short; the second tip is still sent.
        try { Thread.sleep(1200); } catch (InterruptedException e) { e.printStackTrace(); }
        message = holder.activity.buildTipsJson("801","0","请于就诊开始前30分钟向医生报到，并准备一个网络畅通的环境",null,null);
        RongImManager.sendTypedMessage(Conversation.ConversationType.PRIVATE
                ,holder.activity.targetId,TipsMessage.class,message);
    }
}
