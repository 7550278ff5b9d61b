/*
 * Filters a stream of PostEvent objects down to those whose post has the same episode id as the
 * episode shown in the bottom detail fragment.
 */
package app.channel.episode.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

import app.playback.event.PostEvent;
import app.playback.event.PostHolder;

public final class PostEpisodeMatchFilter<T> implements Predicate {
    public final EpisodeDetailBottomFragment fragment;

    public PostEpisodeMatchFilter(EpisodeDetailBottomFragment episodeDetailBottomFragment) {
        this.fragment = episodeDetailBottomFragment;
    }

    @Override
    public boolean test(Object obj) {
        PostHolder postHolder = (PostEvent) obj;
        Intrinsics.checkParameterIsNotNull(postHolder, "it");
        Episode episode = this.fragment.episode;
        // Until the fragment has an episode, every event is rejected.
        return episode != null && Intrinsics.areEqual(episode.getEid(), postHolder.post.getEid());
    }
}
