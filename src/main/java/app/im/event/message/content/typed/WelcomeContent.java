package app.im.event.message.content.typed;

import app.im.event.message.content.MessageContent2;

import d.k.e.z.b;

import fm.welvilin.live.model.data.info.UserInfo;
import fm.welvilin.live.model.event.im.message.ContentType;

import p3.u.b.p;

public final class WelcomeContent extends MessageContent2 {

    @b("user")
    public UserInfo user;

    @b("counts")
    public int counts;

    @b("level")
    public int level;

    @b("extra")
    public String extra;

    /**
     * Only user goes through p.d. counts and level are stored unchecked, so zero or negative
     * values pass through.
     */
    public WelcomeContent(UserInfo user, int counts, int level, String extra) {
        super(ContentType.WELCOME, null);
        p.d(user, "user");
        this.user = user;
        this.counts = counts;
        this.level = level;
        this.extra = extra;
    }
}
