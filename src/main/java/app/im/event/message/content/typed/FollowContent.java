/*
 * Content of type FOLLOW whose single field is extra.
 */
package app.im.event.message.content.typed;

import app.im.event.message.content.MessageContent2;

import com.google.gson.annotations.SerializedName;

import fm.welvilin.live.model.event.im.message.ContentType;

import kotlin.jvm.internal.Intrinsics;

public final class FollowContent extends MessageContent2 {

    @SerializedName("extra")
    public final String extra;

    public FollowContent(String extra) {
        super(ContentType.FOLLOW, null);
        // extra is required here: a null argument throws, so callers that have no extra must still
        // pass a string.
        Intrinsics.checkParameterIsNotNull(extra, "extra");
        this.extra = extra;
    }
}
