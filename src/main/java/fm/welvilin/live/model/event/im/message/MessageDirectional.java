package fm.welvilin.live.model.event.im.message;

/** Where a room message comes from: shown locally, sent out, or received. */
public enum MessageDirectional {
    UNKNOWN, LOCAL, TRANSPORT, RECEIVE
}
