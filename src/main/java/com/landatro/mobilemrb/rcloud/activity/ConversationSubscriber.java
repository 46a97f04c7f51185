package com.landatro.mobilemrb.rcloud.activity;

import com.lzy.okrx2.adapter.ObservableBody;

import com.landatro.mociremrb.bean.WxPayInfo;
import com.landatro.mociremrb.net.model.BaseModel;

/**
 * Holds the conversation activity. It adds no behaviour to ObservableBody.
 */
class ConversationSubscriber extends ObservableBody<BaseModel<WxPayInfo>> {

    final ConversationActivity activity;

    ConversationSubscriber(ConversationActivity conversationActivity){
        activity = conversationActivity;
    }

}
