/*
 * Callback typed for a BaseModel of WxPayInfo that only keeps its ConversationActivity and adds no
 * behaviour.
 */
package com.landatro.mobilemrb.rcloud.activity;

import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.bean.WxPayInfo;
import com.landatro.mociremrb.net.model.BaseModel;

class ConversationObserver extends BaseJsonCallback<BaseModel<WxPayInfo>> {

    final ConversationActivity activity;

    ConversationObserver(ConversationActivity conversationActivity){
        activity = conversationActivity;
    }

}
