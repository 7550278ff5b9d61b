package app.live.message;

import fm.welvilin.live.model.data.info.LiveUserInfo;

import io.rong.imlib.model.MessageContent;

import p3.u.b.Intrinsics;

/**
 * Pairs a live user with a message content; both fields are final and are set only in the
 * constructor.
 */
public final class UserMessage {
    public final MessageContent content;
    public final LiveUserInfo user;

    public UserMessage(LiveUserInfo liveUserInfo, MessageContent messageContent) {
        Intrinsics.d(liveUserInfo, "dest");
        Intrinsics.d(messageContent, "msgContent");
        this.user = liveUserInfo;
        this.content = messageContent;
    }
}
