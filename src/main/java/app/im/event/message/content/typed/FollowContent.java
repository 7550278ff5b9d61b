package app.im.event.message.content.typed;

import app.im.event.message.content.MessageContent2;

import d.k.e.z.b;

import fm.welvilin.live.model.event.im.message.ContentType;

import p3.u.b.p;

public final class FollowContent extends MessageContent2 {

    @b("extra")
    public final String extra;

    /**
     * Its only field, extra, goes through p.d, unlike most contents.
     */
    public FollowContent(String extra) {
        super(ContentType.FOLLOW, null);
        p.d(extra, "extra");
        this.extra = extra;
    }
}
