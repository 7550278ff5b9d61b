/*
 * Predicate that lets a Long pass only while the detail fragment is not loading, so values that
 * arrive during a load are dropped.
 */
package app.channel.episode.callbacks;

import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NotLoadingFilter<T> implements io.reactivex.functions.Predicate<Long> {
    public final EpisodeDetailBottomFragment fragment;

    public NotLoadingFilter(EpisodeDetailBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean test(Long it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return !fragment.loading;
    }
}
