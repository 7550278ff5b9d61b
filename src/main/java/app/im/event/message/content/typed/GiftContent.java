package app.im.event.message.content.typed;

import app.im.event.message.content.MessageContent2;

import d.k.e.z.b;

import fm.welvilin.live.model.event.im.message.ContentType;

public final class GiftContent extends MessageContent2 {

    @b("id")
    public int id;

    @b("number")
    public int number;

    @b("extra")
    public String extra;

    /**
     * Neither id nor number is checked, so any int, including zero or negative, is stored.
     */
    public GiftContent(int id, int number, String extra) {
        super(ContentType.GIFT, null);
        this.id = id;
        this.number = number;
        this.extra = extra;
    }
}
