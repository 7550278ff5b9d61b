package app.im.event.message.content;

import d.k.e.z.b;

import fm.welvilin.live.model.data.info.LiveUserInfo;
import fm.welvilin.live.model.event.im.message.ContentType;

import p3.u.b.p;

public abstract class MessageContent2 {

    /**
     * The type argument is not kept. Only sender is stored, and it may be null.
     */
    public MessageContent2(ContentType type, LiveUserInfo sender) {
        p.d(type, "type");
        this.sender = sender;
    }

    @b("sender")
    public LiveUserInfo sender;
}
