package io.rong.imlib.model;

import io.rong.imlib.MessageTag;

/** Stand-in for the RongCloud IM SDK: one message, to a user (PRIVATE) or a chat room. */
public class Message {
    public enum SentStatus {
        SENDING, FAILED, SENT
    }

    /** How the receiving party holds the message; the in-process IM marks nothing. */
    public static class ReceivedStatus {
        /**
         * Each flag here is a fixed false with no setter, while the SDK's ReceivedStatus is built
         * from an int flag, and setters such as setRead change what it reports.
         */
        public boolean isRead() {
            return false;
        }

        public boolean isListened() {
            return false;
        }

        public boolean isDownload() {
            return false;
        }

        public boolean isMultipleReceive() {
            return false;
        }

        public boolean isRetrieved() {
            return false;
        }
    }

    private String targetId;
    private Conversation.ConversationType conversationType;
    private MessageContent content;
    private String senderUserId;
    private long sentTime;
    private long receivedTime;
    private SentStatus sentStatus = SentStatus.SENDING;
    private final ReceivedStatus receivedStatus = new ReceivedStatus();

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        return message;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }

    /** The type name of the content, its {@link MessageTag} value. */
    public String getObjectName() {
        // The name is read from the content's annotation on each call, so null content gives null;
        // the SDK's Message keeps it as a field with its own setter.
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? null : tag.value();
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public ReceivedStatus getReceivedStatus() {
        return receivedStatus;
    }

    @Override
    public String toString() {
        return "Message[" + conversationType + ":" + targetId + " " + getObjectName() + " from " + senderUserId + "]";
    }
}
