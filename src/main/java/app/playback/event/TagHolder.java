package app.playback.event;

import p3.u.b.p;

public class TagHolder {
    public String tag;

    /**
     * tag is public and non-final, so later writes replace this value.
     */
    public TagHolder(boolean _marker, String tag) {
        p.d(tag, "tag");
        this.tag = tag;
    }
}
