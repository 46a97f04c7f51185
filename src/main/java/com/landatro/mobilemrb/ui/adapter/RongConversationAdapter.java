/*
 * Extends the RongCloud IM kit's conversation list adapter to stamp each added conversation with
 * the current time and to switch discussion conversations to remind-only unread markers before the
 * kit binds them.
 */
package com.landatro.mobilemrb.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

import java.util.Date;

/**
 * 融云会话列表适配器.
 * @see io.rong.imkit.widget.adapter.ConversationListAdapter
 */
public class RongConversationAdapter extends ConversationListAdapter {


    public RongConversationAdapter(Context context) {
        super(context);
    }

    @Override
    public void add(UIConversation conversation) {
        // 设置时间
        conversation.setUIConversationTime(new Date().getTime());
        // The time is set before super.add, so the stored conversation already carries the new
        // time and any earlier time is replaced.
        super.add(conversation);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        return super.newView(context, position, group);
    }

    @Override
    protected void bindView(View v, int position, UIConversation data) {
        // 讨论组会话的未读提示设为仅提醒
        if (data != null && data.getConversationType().equals(Conversation.ConversationType.DISCUSSION)) {
            data.setUnreadType(UIConversation.UnreadRemindType.REMIND_ONLY);
        }
        // The unread type is changed before this call, so the kit draws the row with remind-only
        // marking.
        super.bindView(v, position, data);
    }
}
