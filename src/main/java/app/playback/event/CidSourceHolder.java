/*
 * Pairs a channel id with a source string; both must be non-null and are stored as given.
 */
package app.playback.event;

import kotlin.jvm.internal.Intrinsics;

public final class CidSourceHolder {
    public final String cid;
    public final String source;

    public CidSourceHolder(String cid, String src) {
        Intrinsics.checkParameterIsNotNull(cid, "cid");
        Intrinsics.checkParameterIsNotNull(src, "src");
        this.cid = cid;
        this.source = src;
    }

}
