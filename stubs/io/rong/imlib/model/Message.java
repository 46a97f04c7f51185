// Stand-in for RongCloud IMLib's io.rong.imlib.model.Message: one message of a conversation as the
// client stores it (id, direction, statuses, times, content).
package io.rong.imlib.model;

import io.rong.imlib.MessageTag;

/**
 * Message is not Parcelable in this stub, unlike the SDK's Message, so it cannot travel in an
 * Intent or a Bundle.
 */
public class Message {
    public enum MessageDirection { SEND, RECEIVE }

    public enum SentStatus {
        SENDING(10), FAILED(20), SENT(30), RECEIVED(40), READ(50), DESTROYED(60), CANCELED(70);

        private final int value;

        SentStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static SentStatus setValue(int code) {
            for (SentStatus s : values()) {
                if (s.value == code) return s;
            }
            return SENDING;
        }
    }

    /** Flags of a received message: bit 1 read, bit 2 listened. */
    public static class ReceivedStatus {
        private int flag;

        public ReceivedStatus(int flag) {
            this.flag = flag;
        }

        /**
         * Only the read and listened bits exist in this stub, and there is no isListened getter.
         * The SDK's ReceivedStatus reports listened and further flags.
         */
        public void setListened() {
            flag |= 2;
        }

        public boolean isRead() {
            return (flag & 1) != 0;
        }

        public void setRead() {
            flag |= 1;
        }
    }

    private Conversation.ConversationType conversationType;
    private String targetId;
    private int messageId;
    private MessageDirection messageDirection;
    private String senderUserId;
    private ReceivedStatus receivedStatus = new ReceivedStatus(0);
    private SentStatus sentStatus;
    private long receivedTime;
    private long sentTime;
    private String objectName;
    private MessageContent content;
    private String extra;
    private String uId;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message m = new Message();
        m.targetId = targetId;
        m.conversationType = type;
        m.setContent(content);
        return m;
    }

    public Conversation.ConversationType getConversationType() { return conversationType; }
    public void setConversationType(Conversation.ConversationType t) { conversationType = t; }
    public String getTargetId() { return targetId; }
    public void setTargetId(String id) { targetId = id; }
    public int getMessageId() { return messageId; }
    public void setMessageId(int id) { messageId = id; }
    public MessageDirection getMessageDirection() { return messageDirection; }
    public void setMessageDirection(MessageDirection d) { messageDirection = d; }
    public String getSenderUserId() { return senderUserId; }
    public void setSenderUserId(String id) { senderUserId = id; }
    public ReceivedStatus getReceivedStatus() { return receivedStatus; }
    public void setReceivedStatus(ReceivedStatus s) { receivedStatus = s; }
    public SentStatus getSentStatus() { return sentStatus; }
    public void setSentStatus(SentStatus s) { sentStatus = s; }
    public long getReceivedTime() { return receivedTime; }
    public void setReceivedTime(long t) { receivedTime = t; }
    public long getSentTime() { return sentTime; }
    public void setSentTime(long t) { sentTime = t; }
    public String getObjectName() { return objectName; }
    public void setObjectName(String name) { objectName = name; }
    public MessageContent getContent() { return content; }
    public String getExtra() { return extra; }
    public void setExtra(String e) { extra = e; }
    public String getUId() { return uId; }
    public void setUId(String id) { uId = id; }

    /** Sets the content; the object name follows the content's MessageTag. */
    public void setContent(MessageContent c) {
        content = c;
        MessageTag tag = c == null ? null : c.getClass().getAnnotation(MessageTag.class);
        if (tag != null) objectName = tag.value();
    }
}
