/*
 * Content of type BLOCK that pairs a block flag with the non-null user it applies to and an
 * optional extra. Every constructor ends with the same three fields set.
 */
package app.im.event.message.content.typed;

import app.im.event.message.content.MessageContent2;

import com.google.gson.annotations.SerializedName;

import fm.welvilin.live.model.data.info.UserInfo;
import fm.welvilin.live.model.event.im.message.ContentType;

import kotlin.jvm.internal.Intrinsics;

public final class BlockContent extends MessageContent2 {

    @SerializedName("block")
    public final boolean block;

    @SerializedName("user")
    public final UserInfo user;

    @SerializedName("extra")
    public final String extra;

    public BlockContent(boolean block, UserInfo user, String extra) {
        super(ContentType.BLOCK, null);
        // Throws if user is null, before any field is set.
        Intrinsics.checkParameterIsNotNull(user, "user");
        this.block = block;
        this.user = user;
        this.extra = extra;
    }

    public BlockContent(boolean block, UserInfo user, String extra, int mask) {
        super(ContentType.BLOCK, null);
        Intrinsics.checkParameterIsNotNull(user, "user");
        // Bit 4 of mask replaces extra with null: with mask 4 and extra "x" the field ends null,
        // and with mask 0 it stays "x".
        extra = (mask & 4) != 0 ? null : extra;
        this.block = block;
        this.user = user;
        this.extra = extra;
    }

    /** A block change without extra (the Kotlin default). */
    public BlockContent(boolean block, UserInfo user) {
        // Delegates with a null extra, so the user null check still runs.
        this(block, user, null);
    }

    public boolean isBlock() {
        return block;
    }
}
