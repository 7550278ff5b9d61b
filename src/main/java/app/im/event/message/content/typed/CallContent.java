package app.im.event.message.content.typed;

import app.im.event.message.content.MessageContent2;

import d.k.e.z.b;

import fm.welvilin.live.model.event.im.message.ContentType;

import p3.u.b.p;

public final class CallContent extends MessageContent2 {

    @b("action")
    public final int action;

    @b("room_id")
    public final String roomId;

    @b("expire_time")
    public final long expireTime;

    @b("extra")
    public final String extra;

    /**
     * Both roomId and extra go through p.d, unlike most contents, which store extra unchecked.
     * expire_time fills expireTime.
     */
    public CallContent(int action, String roomId, long expire_time, String extra) {
        super(ContentType.CALL, null);
        p.d(roomId, "roomId");
        p.d(extra, "extra");
        this.action = action;
        this.roomId = roomId;
        this.expireTime = expire_time;
        this.extra = extra;
    }
}
