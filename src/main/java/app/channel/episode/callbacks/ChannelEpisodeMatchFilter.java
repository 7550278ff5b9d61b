/*
 * Filters a stream of PostUriHolder events down to those whose post belongs to the episode
 * currently shown in the bottom detail fragment, matching on episode ids.
 */
package app.channel.episode.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

import app.playback.event.PostHolder;
import app.playback.event.PostUriHolder;

public final class ChannelEpisodeMatchFilter<T> implements Predicate {
    public final EpisodeDetailBottomFragment fragment;

    public ChannelEpisodeMatchFilter(EpisodeDetailBottomFragment episodeDetailBottomFragment) {
        this.fragment = episodeDetailBottomFragment;
    }

    @Override
    public boolean test(Object obj) {
        PostHolder postHolder = (PostUriHolder) obj;
        Intrinsics.checkParameterIsNotNull(postHolder, "it");
        Episode episode = this.fragment.episode;
        // When the fragment has no episode yet, every event is rejected, so nothing passes until
        // an episode is set.
        return episode != null && Intrinsics.areEqual(episode.getEid(), postHolder.post.getEid());
    }
}
