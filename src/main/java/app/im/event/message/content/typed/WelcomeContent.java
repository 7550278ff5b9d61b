/*
 * Content of type WELCOME naming a user together with counts, level and extra, all mutable and
 * mapped by Gson to matching keys.
 */
package app.im.event.message.content.typed;

import app.im.event.message.content.MessageContent2;

import com.google.gson.annotations.SerializedName;

import fm.welvilin.live.model.data.info.UserInfo;
import fm.welvilin.live.model.event.im.message.ContentType;

import kotlin.jvm.internal.Intrinsics;

public final class WelcomeContent extends MessageContent2 {

    @SerializedName("user")
    public UserInfo user;

    @SerializedName("counts")
    public int counts;

    @SerializedName("level")
    public int level;

    @SerializedName("extra")
    public String extra;

    public WelcomeContent(UserInfo user, int counts, int level, String extra) {
        super(ContentType.WELCOME, null);
        // Only user is checked, and it throws when null; counts and level are stored unchecked, so
        // zero or negative values pass through.
        Intrinsics.checkParameterIsNotNull(user, "user");
        this.user = user;
        this.counts = counts;
        this.level = level;
        this.extra = extra;
    }
}
