package app.im.event.message.content.typed;

import app.im.event.message.content.MessageContent2;

import d.k.e.z.b;

import fm.welvilin.live.model.event.im.message.ContentType;

public final class CallStateUpdateContent extends MessageContent2 {

    @b("call_switch")
    public final boolean callSwitch;

    @b("extra")
    public final String extra;

    /**
     * Nullable and mutable, so unboxing it to int without a check throws NullPointerException.
     */
    @b("private_type")
    public Integer privateType;

    public CallStateUpdateContent(boolean callSwitch, String extra, Integer privateType) {
        super(ContentType.CALL_STATE_UPDATE, null);
        this.callSwitch = callSwitch;
        this.extra = extra;
        this.privateType = privateType;
    }
}
