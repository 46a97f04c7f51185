/*
 * Keeps a ConversationFragment for a JSON callback over a BaseModel of HistoryMessage lists; it
 * overrides nothing, so any response handling comes from BaseJsonCallback.
 */
package com.landatro.mobilemrb.rcloud.fragment;

import com.landatro.mobilemrb.rcloud.model.HistoryMessage;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

import java.util.List;

class ConversationFragmentSubscriber extends BaseJsonCallback<BaseModel<List<HistoryMessage>>> {
    ConversationFragmentSubscriber(ConversationFragment conversationFragment) {
        this.conversationFragment = conversationFragment;
    }

    final ConversationFragment conversationFragment;

}
