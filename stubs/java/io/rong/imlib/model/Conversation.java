package io.rong.imlib.model;

/** Stand-in for the RongCloud IM SDK: a message goes to one user or to a chat room. */
public class Conversation {
    public enum ConversationType {
        PRIVATE, CHATROOM
    }
}
