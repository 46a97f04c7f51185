/*
 * Listens to RongIM conversation list events for a ConversationListActivity; each callback shown
 * returns false.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.content.Context;
import android.view.View;

import com.zhuxing.baseframe.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;

/**
 * 以下代码服务于操作聊天列表时，点击某个列表项后触发功能
 */
class ConversationListClickListener implements RongIM.ConversationListBehaviorListener {

    /**
     * Screen this listener is registered for. None of the callbacks read it.
     */
    final ConversationListActivity activity;

    ConversationListClickListener(ConversationListActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows a fixed "conversation list clicked" toast, then returns false so the SDK still does
     * its default click handling.
     */
    @Override
    public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
        ToastUtils.show("会话列表点击");
        return false;
    }

    /**
     * These callbacks also return false and keep the SDK's default behaviour.
     */
    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
        return false;
    }

    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String userId) {
        return false;
    }

    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String userId) {
        return false;
    }

}
