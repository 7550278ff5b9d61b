/*
 * Track event tied to one channel id plus a cached flag; cid and track must be non-null, and
 * TrackEvent stores the track.
 */
package app.playback.event;

import data.localdb.extension.EpisodeInfoUpdateTrack;

import kotlin.jvm.internal.Intrinsics;

public final class TrackCidEvent extends TrackEvent {
    public final String cid;
    public final boolean cached;

    public TrackCidEvent(String cid, boolean cached, EpisodeInfoUpdateTrack track) {
        super(track);
        Intrinsics.checkParameterIsNotNull(cid, "cid");
        Intrinsics.checkParameterIsNotNull(track, "track");
        this.cid = cid;
        this.cached = cached;
    }
}
