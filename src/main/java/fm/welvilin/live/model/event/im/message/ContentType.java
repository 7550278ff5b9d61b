package fm.welvilin.live.model.event.im.message;

/** The kinds of content a room message carries. */
public enum ContentType {
    UNKNOWN, TEXT, LIKE, GIFT, WELCOME, LEAVE, FOLLOW, SHARE, ADMIN, BLOCK, CALL, CALL_STATE_UPDATE,
    ALIVE, END, VOICE_TAG, SYSTEM_TIP, ROOM_CLOSE, RECOMMEND_SHARE
}
