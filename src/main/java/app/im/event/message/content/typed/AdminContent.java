/*
 * Content of type ADMIN that carries an admin flag for a given user and an optional extra. Gson
 * maps the fields to the keys admin, user and extra.
 */
package app.im.event.message.content.typed;

import app.im.event.message.content.MessageContent2;

import com.google.gson.annotations.SerializedName;

import fm.welvilin.live.model.data.info.UserInfo;
import fm.welvilin.live.model.event.im.message.ContentType;

import kotlin.jvm.internal.Intrinsics;

public final class AdminContent extends MessageContent2 {

    @SerializedName("admin")
    public final boolean admin;

    @SerializedName("user")
    public final UserInfo user;

    @SerializedName("extra")
    public final String extra;

    public AdminContent(boolean admin, UserInfo user, String extra) {
        super(ContentType.ADMIN, null);
        // user must be non-null; the check throws before any field is set.
        Intrinsics.checkParameterIsNotNull(user, "user");
        this.admin = admin;
        this.user = user;
        this.extra = extra;
    }

    public AdminContent(boolean admin, UserInfo user, String extra, int mask) {
        super(ContentType.ADMIN, null);
        Intrinsics.checkParameterIsNotNull(user, "user");
        // Only bit 4 of mask matters here: mask 4 or 5 gives a null extra, mask 0 or 1 keeps the
        // argument, since 1&4 is 0.
        extra = (mask & 4) != 0 ? null : extra;
        this.admin = admin;
        this.user = user;
        this.extra = extra;
    }

    public boolean isAdmin() {
        return admin;
    }
}
