/*
 * Content of type SHARE that pairs a non-null user with an optional extra. It is built through
 * three constructors, and each one ends with user and extra set.
 */
package app.im.event.message.content.typed;

import app.im.event.message.content.MessageContent2;

import com.google.gson.annotations.SerializedName;

import fm.welvilin.live.model.data.info.UserInfo;
import fm.welvilin.live.model.event.im.message.ContentType;

import kotlin.jvm.internal.Intrinsics;

public final class ShareContent extends MessageContent2 {

    @SerializedName("user")
    public final UserInfo user;

    @SerializedName("extra")
    public final String extra;

    public ShareContent(UserInfo user, String extra) {
        super(ContentType.SHARE, null);
        Intrinsics.checkParameterIsNotNull(user, "user");
        this.user = user;
        this.extra = extra;
    }

    public ShareContent(UserInfo user, String extra, int mask) {
        super(ContentType.SHARE, null);
        Intrinsics.checkParameterIsNotNull(user, "user");
        // Bit 2 of mask drops the passed extra: mask 2 gives null, while mask 1 keeps it, since
        // 1&2 is 0.
        if ((mask & 2) != 0) {
            extra = null;
        }

        this.user = user;
        this.extra = extra;
    }

    /** A share without extra (the Kotlin default). */
    public ShareContent(UserInfo user) {
        // Delegates with a null extra, so the result equals ShareContent(user, null) and the user
        // check still applies.
        this(user, null);
    }
}
