package app.im.event.message;

import app.im.event.base.IMEvent;
import app.im.event.message.content.MessageContent2;

import fm.welvilin.live.model.data.info.LiveUserInfo;
import fm.welvilin.live.model.event.im.base.IMEventType;
import fm.welvilin.live.model.event.im.message.MessageDirectional;

import kotlin.jvm.internal.Intrinsics;

public class TimedMessageEvent<T extends MessageContent2> extends IMEvent {

    public final T content;

    public final long sentTime;

    public final long sequence;

    /**
     * Returns null when content is null; the constructor never checks content.
     */
    public final LiveUserInfo getSender() {
        return content != null ? content.sender : null;
    }

    /**
     * Expires once 20000 ms have passed since sentTime, and exactly 20000 ms already counts as
     * expired.
     */
    public final boolean isExpired() {
        return System.currentTimeMillis() - this.sentTime >= 20 * 1000;
    }

    public TimedMessageEvent(MessageDirectional msgDir, T content, long sentTime, long sequence) {
        super(IMEventType.MESSAGE);
        // msgDir is passed to p.d but never stored.
        Intrinsics.checkParameterIsNotNull(msgDir, "msgDir");
        this.content = content;
        this.sentTime = sentTime;
        this.sequence = sequence;
    }

    // The room screens' names for the members above.

    /** The sender, as the message rows call it. */
    public final LiveUserInfo getUserInfo() {
        return getSender();
    }

    /** When the message was sent (ms). */
    public final long getTimestamp() {
        return sentTime;
    }

    /** The message's sequence number, as the log lines call it. */
    public final long getId() {
        return sequence;
    }
}
