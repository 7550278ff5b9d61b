package app.playback.event;

import p3.u.b.p;

/**
 * Final, single-field wrapper; cid cannot be reassigned after construction.
 */
public final class ChannelIdHolder {
    public final String cid;

    public ChannelIdHolder(String cid) {
        p.d(cid, "cid");
        this.cid = cid;
    }
}
