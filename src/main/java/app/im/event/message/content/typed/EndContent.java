package app.im.event.message.content.typed;

import app.im.event.message.content.MessageContent2;

import d.k.e.z.b;

import fm.welvilin.live.model.event.im.message.ContentType;

import p3.u.b.p;

public final class EndContent extends MessageContent2 {

    @b("room_id")
    public String roomId;

    @b("room_live_id")
    public String roomLiveId;

    @b("duration")
    public long duration;

    @b("extra")
    public String extra;

    /**
     * roomId and roomLiveId go through p.d, while extra is stored as given. All fields stay public
     * and mutable.
     */
    public EndContent(String roomId, String roomLiveId, long duration, String extra) {
        super(ContentType.END, null);
        p.d(roomId, "roomId");
        p.d(roomLiveId, "roomLiveId");
        this.roomId = roomId;
        this.roomLiveId = roomLiveId;
        this.duration = duration;
        this.extra = extra;
    }
}
