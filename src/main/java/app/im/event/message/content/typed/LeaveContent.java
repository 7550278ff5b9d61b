package app.im.event.message.content.typed;

import app.im.event.message.content.MessageContent2;

import d.k.e.z.b;

import fm.welvilin.live.model.data.info.UserInfo;
import fm.welvilin.live.model.event.im.message.ContentType;

import p3.u.b.p;

public final class LeaveContent extends MessageContent2 {

    @b("user")
    public UserInfo user;

    @b("extra")
    public String extra;

    /**
     * user goes through p.d, while extra is stored as given and may be null.
     */
    public LeaveContent(UserInfo user, String extra) {
        super(ContentType.LEAVE, null);
        p.d(user, "user");
        this.user = user;
        this.extra = extra;
    }
}
