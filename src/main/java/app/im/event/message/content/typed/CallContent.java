/*
 * Content of type CALL with an action code, a room id, an expiry time and extra, mapped by Gson to
 * action, room_id, expire_time and extra.
 */
package app.im.event.message.content.typed;

import app.im.event.message.content.MessageContent2;

import com.google.gson.annotations.SerializedName;

import fm.welvilin.live.model.event.im.message.ContentType;

import kotlin.jvm.internal.Intrinsics;

public final class CallContent extends MessageContent2 {

    @SerializedName("action")
    public final int action;

    @SerializedName("room_id")
    public final String roomId;

    @SerializedName("expire_time")
    public final long expireTime;

    @SerializedName("extra")
    public final String extra;

    public CallContent(int action, String roomId, long expire_time, String extra) {
        super(ContentType.CALL, null);
        // Unlike most contents here, both roomId and extra must be non-null, and either one being
        // null throws; roomId is checked first.
        Intrinsics.checkParameterIsNotNull(roomId, "roomId");
        Intrinsics.checkParameterIsNotNull(extra, "extra");
        this.action = action;
        this.roomId = roomId;
        this.expireTime = expire_time;
        this.extra = extra;
    }
}
