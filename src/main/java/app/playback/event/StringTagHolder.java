package app.playback.event;

import p3.u.b.p;

public class StringTagHolder {
    public String tag;

    /**
     * Same shape as TagHolder: tag is set here but remains reassignable.
     */
    public StringTagHolder(boolean marker, String msg) {
        p.d(msg, "tag");
        this.tag = msg;
    }

}
