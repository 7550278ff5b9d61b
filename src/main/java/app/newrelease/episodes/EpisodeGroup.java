/*
 * Holds one group of episodes under its GroupKey, as built by EpisodeGrouper; the list passed in
 * is stored as given and exposed as the group's episodes.
 */
package app.newrelease.episodes;

import kotlin.jvm.internal.Intrinsics;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import java.util.List;

public final class EpisodeGroup {
    public final GroupKey key;
    public final List<Episode> episodes;

    public EpisodeGroup(GroupKey key, List<? extends Episode> list) {
        Intrinsics.checkParameterIsNotNull((Object) key, "key");
        Intrinsics.checkParameterIsNotNull((Object) list, "list");
        this.key = key;
        this.episodes = (List<Episode>) list;
    }

    /**
     * Reads the timestamp of the first episode, or 0 if that slot holds null; the list must not be
     * empty, since get(0) would throw.
     */
    public final long getLatestTimestamp() {
        return this.episodes.get(0) == null ? 0L : this.episodes.get(0).getTimestamp();
    }
}
