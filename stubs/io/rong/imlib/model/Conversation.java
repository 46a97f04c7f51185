// Stand-in for RongCloud IMLib's io.rong.imlib.model.Conversation: a chat with one target and its
// latest message and unread count, as listed by the client's local store.
package io.rong.imlib.model;

public class Conversation {
    /**
     * Each type carries only its name in this stub. The SDK's ConversationType also has a numeric
     * value, read with getValue.
     */
    public enum ConversationType {
        NONE("none"), PRIVATE("private"), DISCUSSION("discussion"), GROUP("group"), CHATROOM("chatroom"),
        CUSTOMER_SERVICE("customer_service"), SYSTEM("system"), APP_PUBLIC_SERVICE("app_public_service"),
        PUBLIC_SERVICE("public_service");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /** The type named as in getName() (the path segment of a conversation URI). */
        public static ConversationType fromName(String name) {
            for (ConversationType t : values()) {
                if (t.name.equalsIgnoreCase(name)) return t;
            }
            return NONE;
        }
    }

    private final ConversationType conversationType;
    private final String targetId;
    private final Message latest;
    private int unreadMessageCount;

    public Conversation(ConversationType type, String targetId, Message latest, int unread) {
        this.conversationType = type;
        this.targetId = targetId;
        this.latest = latest;
        this.unreadMessageCount = unread;
    }

    public ConversationType getConversationType() { return conversationType; }
    public String getTargetId() { return targetId; }
    public MessageContent getLatestMessage() { return latest == null ? null : latest.getContent(); }
    public String getObjectName() { return latest == null ? null : latest.getObjectName(); }
    public String getSenderUserId() { return latest == null ? null : latest.getSenderUserId(); }
    public long getSentTime() { return latest == null ? 0 : latest.getSentTime(); }
    public long getReceivedTime() { return latest == null ? 0 : latest.getReceivedTime(); }
    public int getUnreadMessageCount() { return unreadMessageCount; }
    public void setUnreadMessageCount(int count) { unreadMessageCount = count; }
}
