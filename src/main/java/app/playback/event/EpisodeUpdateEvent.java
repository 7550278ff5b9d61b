/*
 * Event describing an update to one episode's playback settings, identified by cid.
 */
package app.playback.event;

import java.lang.Boolean;
import java.lang.Float;
import java.lang.Integer;
import java.lang.Long;
import java.lang.String;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeUpdateEvent extends BaseEvent {
    public final String cid;
    public final Float volume;
    public final Boolean muted;
    public final Float rate;
    public final Boolean pinned;

    /**
     * Only cid is null-checked; volume, muted, rate and pinned are boxed and may be null, so
     * readers must check them before unboxing.
     */
    public EpisodeUpdateEvent(String cid, Integer size, String drmKey, Integer duration, Integer addedSeconds, Integer playedSeconds, Integer lastOffset, Integer offset, Integer playDate, Integer updateDate, Float volume, Boolean muted, Long resourceId, Float rate, Boolean pinned) {
        Intrinsics.checkParameterIsNotNull(cid, "cid");
        this.cid = cid;
        this.volume = volume;
        this.muted = muted;
        this.rate = rate;
        this.pinned = pinned;
    }
}
