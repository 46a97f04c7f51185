package com.landatro.mobilemrb.rcloud.activity;

import base.net.rx.adapter.BodyObservableAdapter;

import com.landatro.mociremrb.bean.WxPayInfo;
import com.landatro.mociremrb.net.model.BaseModel;

/**
 * Holds the conversation activity. It adds no behaviour to BodyObservableAdapter.
 */
class ConversationSubscriber extends BodyObservableAdapter<BaseModel<WxPayInfo>> {

    final ConversationActivity activity;

    ConversationSubscriber(ConversationActivity conversationActivity){
        activity = conversationActivity;
    }

}
