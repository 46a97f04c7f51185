// Stand-in for RongCloud IMKit's io.rong.imkit.model.UIConversation: a conversation as a list row
// shows it (title, summary of the latest message, time, unread count).
package io.rong.imkit.model;

import android.text.Spannable;

import io.rong.imlib.model.Conversation;

public class UIConversation {
    public enum UnreadRemindType { NO_REMIND, REMIND_ONLY, REMIND_WITH_COUNTING }

    private final Conversation conversation;
    private final String title;
    private final Spannable content;
    private long time;
    private UnreadRemindType unreadType = UnreadRemindType.REMIND_WITH_COUNTING;

    public UIConversation(Conversation conversation, String title, Spannable content) {
        this.conversation = conversation;
        this.title = title;
        this.content = content;
        this.time = conversation.getSentTime();
    }

    public Conversation.ConversationType getConversationType() { return conversation.getConversationType(); }
    public String getConversationTargetId() { return conversation.getTargetId(); }
    public String getUIConversationTitle() { return title; }
    public Spannable getConversationContent() { return content; }
    public int getUnReadMessageCount() { return conversation.getUnreadMessageCount(); }
    public long getUIConversationTime() { return time; }
    public void setUIConversationTime(long time) { this.time = time; }
    public UnreadRemindType getUnreadType() { return unreadType; }
    public void setUnreadType(UnreadRemindType type) { unreadType = type; }
}
