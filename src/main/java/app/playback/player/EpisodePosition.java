/*
 * Pairs an episode id with a position; a null id throws at construction, and the position is
 * stored as given.
 */
package app.playback.player;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodePosition {
    public final String episodeId;
    public final long position;

    public EpisodePosition(String eid, long position) {
        Intrinsics.checkParameterIsNotNull(eid, "eid");

        this.episodeId = eid;
        this.position = position;
    }
}
