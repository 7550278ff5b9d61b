/*
 * Content of type END described by a room id, a room live id, a duration and an extra; all of its
 * fields are mutable.
 */
package app.im.event.message.content.typed;

import app.im.event.message.content.MessageContent2;

import com.google.gson.annotations.SerializedName;

import fm.welvilin.live.model.event.im.message.ContentType;

import kotlin.jvm.internal.Intrinsics;

public final class EndContent extends MessageContent2 {

    @SerializedName("room_id")
    public String roomId;

    @SerializedName("room_live_id")
    public String roomLiveId;

    @SerializedName("duration")
    public long duration;

    @SerializedName("extra")
    public String extra;

    public EndContent(String roomId, String roomLiveId, long duration, String extra) {
        super(ContentType.END, null);
        // roomId and roomLiveId must be non-null and are checked in that order, so a null roomId
        // throws first; duration and extra are stored as given.
        Intrinsics.checkParameterIsNotNull(roomId, "roomId");
        Intrinsics.checkParameterIsNotNull(roomLiveId, "roomLiveId");
        this.roomId = roomId;
        this.roomLiveId = roomLiveId;
        this.duration = duration;
        this.extra = extra;
    }
}
