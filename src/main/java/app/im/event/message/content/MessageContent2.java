/*
 * Base type for message content. The constructor requires a non-null ContentType but keeps only
 * the sender, which Gson maps to the JSON key sender.
 */
package app.im.event.message.content;

import com.google.gson.annotations.SerializedName;

import fm.welvilin.live.model.data.info.LiveUserInfo;
import fm.welvilin.live.model.event.im.message.ContentType;

import kotlin.jvm.internal.Intrinsics;

public abstract class MessageContent2 {

    public MessageContent2(ContentType type, LiveUserInfo sender) {
        // Throws when type is null, so every subclass must pass a type.
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.sender = sender;
    }

    @SerializedName("sender")
    public LiveUserInfo sender;
}
