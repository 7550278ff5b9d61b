/*
 * Immutable pair of a target LiveUserInfo and a MessageContent. The constructor rejects null for
 * either argument through checkParameterIsNotNull, so both final fields are set to non-null
 * values.
 */
package app.live.message;

import fm.welvilin.live.model.data.info.LiveUserInfo;

import io.rong.imlib.model.MessageContent;

import kotlin.jvm.internal.Intrinsics;

public final class UserMessage {
    public final MessageContent content;
    public final LiveUserInfo user;

    public UserMessage(LiveUserInfo liveUserInfo, MessageContent messageContent) {
        Intrinsics.checkParameterIsNotNull(liveUserInfo, "dest");
        Intrinsics.checkParameterIsNotNull(messageContent, "msgContent");
        this.user = liveUserInfo;
        this.content = messageContent;
    }
}
