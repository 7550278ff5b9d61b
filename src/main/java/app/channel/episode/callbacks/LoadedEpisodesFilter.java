/*
 * Stream predicate that lets loaded-episode updates through only while the channel episode
 * fragment's loaded flag is true. Beyond a non-null check, the emitted value is not inspected.
 */
package app.channel.episode.callbacks;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LoadedEpisodesFilter<T> implements io.reactivex.functions.Predicate<LoadedEpisodes> {

    public final ChannelEpisodeFragment fragment;

    public LoadedEpisodesFilter(ChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean test(LoadedEpisodes it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return fragment.loaded;
    }
}
