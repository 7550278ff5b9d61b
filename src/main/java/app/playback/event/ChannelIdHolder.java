/*
 * Holds one channel id string, which must be non-null at construction.
 */
package app.playback.event;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelIdHolder {
    public final String cid;

    public ChannelIdHolder(String cid) {
        Intrinsics.checkParameterIsNotNull(cid, "cid");
        this.cid = cid;
    }
}
