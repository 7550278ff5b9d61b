package app.playback.event;

import p3.u.b.p;

/**
 * Stores a cid together with its source string; neither can change afterwards.
 */
public final class CidSourceHolder {
    public final String cid;
    public final String source;

    public CidSourceHolder(String cid, String src) {
        p.d(cid, "cid");
        p.d(src, "src");
        this.cid = cid;
        this.source = src;
    }

}
