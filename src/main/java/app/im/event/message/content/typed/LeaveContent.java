/*
 * Content of type LEAVE naming a user plus an optional extra; both fields are mutable.
 */
package app.im.event.message.content.typed;

import app.im.event.message.content.MessageContent2;

import com.google.gson.annotations.SerializedName;

import fm.welvilin.live.model.data.info.UserInfo;
import fm.welvilin.live.model.event.im.message.ContentType;

import kotlin.jvm.internal.Intrinsics;

public final class LeaveContent extends MessageContent2 {

    @SerializedName("user")
    public UserInfo user;

    @SerializedName("extra")
    public String extra;

    public LeaveContent(UserInfo user, String extra) {
        super(ContentType.LEAVE, null);
        // Throws on a null user; a null extra is accepted.
        Intrinsics.checkParameterIsNotNull(user, "user");
        this.user = user;
        this.extra = extra;
    }
}
