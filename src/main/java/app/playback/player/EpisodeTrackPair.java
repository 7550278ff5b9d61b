/*
 * Value pair of an episode and the one before it, either of which may be null, with equality,
 * hashing and text built from both.
 */
package app.playback.player;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeTrackPair {
    public final Episode2 episode;
    public final Episode2 lastEpisode;

    public EpisodeTrackPair(Episode2 episode, Episode2 lastEpisode) {
        this.episode = episode;
        this.lastEpisode = lastEpisode;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other instanceof EpisodeTrackPair) {
            EpisodeTrackPair et = (EpisodeTrackPair) other;
            // Members are compared with equals, so two pairs that hold equal episodes are equal
            // even when the objects differ.
            return Intrinsics.areEqual(this.episode, et.episode) && Intrinsics.areEqual(this.lastEpisode, et.lastEpisode);
        }

        return false;
    }

    public int hashCode() {
        int result1;

        Episode2 ep1 = this.episode;
        if (ep1 != null) {
            result1 = ep1.hashCode();
        } else {
            result1 = 0;
        }

        // The hash is 31 times the first member's hash plus the second member's hash, with null
        // counting as 0; two null members hash to 0.
        int ret = result1 * 31;

        int result2;
        Episode2 ep2 = this.lastEpisode;
        if (ep2 != null) {
            result2 = ep2.hashCode();
        } else {
            result2 = 0;
        }

        return ret + result2;
    }

    public String toString() {
        return "EpisodeTrack(episode=" + this.episode + ", lastEpisode=" + this.lastEpisode + ")";
    }


}
