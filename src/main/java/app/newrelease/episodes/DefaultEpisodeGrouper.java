/*
 * Default grouping strategy, registered under mode 1 in EpisodeGrouper: each episode is keyed by
 * its cid and channel, and since GroupKey compares only cid, episodes group per channel id.
 */
package app.newrelease.episodes;

import kotlin.jvm.internal.Intrinsics;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

public final class DefaultEpisodeGrouper implements EpisodeGroupMapper {
    @Override
    public GroupKey toGroup(Episode episode) {
        Intrinsics.checkParameterIsNotNull(episode, "episode");
        return new GroupKey(episode.getCid(), episode.getChannel());
    }
}
