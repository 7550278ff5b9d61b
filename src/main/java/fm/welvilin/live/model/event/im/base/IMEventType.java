package fm.welvilin.live.model.event.im.base;

/** An IM event is either a message or an action (join, leave, errors). */
public enum IMEventType {
    MESSAGE, ACTION
}
