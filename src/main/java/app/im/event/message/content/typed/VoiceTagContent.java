/*
 * Content of type VOICE_TAG holding a required tags string and an optional, mutable extra.
 */
package app.im.event.message.content.typed;

import app.im.event.message.content.MessageContent2;

import com.google.gson.annotations.SerializedName;

import fm.welvilin.live.model.event.im.message.ContentType;

import kotlin.jvm.internal.Intrinsics;

public final class VoiceTagContent extends MessageContent2 {

    @SerializedName("tags")
    public final String tags;

    @SerializedName("extra")
    public String extra;

    public VoiceTagContent(String tags, String extra) {
        super(ContentType.VOICE_TAG, null);
        Intrinsics.checkParameterIsNotNull(tags, "tags");
        this.tags = tags;
        this.extra = extra;
    }

    public VoiceTagContent(String tags, String extra, int mask) {
        super(ContentType.VOICE_TAG, null);
        Intrinsics.checkParameterIsNotNull(tags, "tags");
        // Bit 2 of mask replaces extra with an empty string rather than null, unlike the mask
        // constructors of AdminContent, BlockContent, AliveContent and ShareContent; mask 2 with
        // extra "x" gives "".
        extra = (mask & 2) != 0 ? "" : extra;
        this.tags = tags;
        this.extra = extra;
    }

    /** Voice tags without extra (the Kotlin default). */
    public VoiceTagContent(String tags) {
        // Delegates with a null extra, so extra ends null here, while the mask form with bit 2
        // yields "".
        this(tags, null);
    }
}
