/*
 * Builds timed message events from a direction and content, stamped either with the current clock
 * or with times the caller gives. The two-argument createMessage reads System.currentTimeMillis
 * once and passes that value to the four-argument form as both sentTime and sequence, so the two
 * always match.
 */
package app.live.retry;

import fm.welvilin.live.model.event.im.message.MessageDirectional;

import app.im.event.message.ContentConstants;
import app.im.event.message.TimedMessageEvent;
import app.im.event.message.UnknownContent;
import app.im.event.message.content.MessageContent2;

import kotlin.jvm.internal.Intrinsics;

public final class MessageFactory {
    /**
     * One shared placeholder event, reused rather than rebuilt, with UNKNOWN direction, empty
     * content and -1 for both times.
     */
    public static final TimedMessageEvent<UnknownContent> unknownMessage = new TimedMessageEvent<>(MessageDirectional.UNKNOWN, ContentConstants.EMPTY, -1L, -1L);

    public static final TimedMessageEvent<?> createMessage(MessageDirectional msgDir, MessageContent2 content) {
        Intrinsics.checkParameterIsNotNull(msgDir, "msgDir");
        Intrinsics.checkParameterIsNotNull(content, "content");
        long t = System.currentTimeMillis();
        return createMessage(msgDir, content, t, t);
    }

    public static final TimedMessageEvent<?> createMessage(MessageDirectional msgDir, MessageContent2 content, long sentTime, long sequence) {
        Intrinsics.checkParameterIsNotNull(msgDir, "msgDir");
        Intrinsics.checkParameterIsNotNull(content, "content");
        return new TimedMessageEvent<>(msgDir, content, sentTime, sequence);
    }
}
