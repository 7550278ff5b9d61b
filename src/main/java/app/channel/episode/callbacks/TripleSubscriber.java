/*
 * Consumer for combined channel data. Each Triple is checked to be non-null, then passed with the
 * channel episode fragment to the fragment's static onDataLoaded.
 */
package app.channel.episode.callbacks;

import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;

import kotlin.Triple;

import kotlin.jvm.internal.Intrinsics;

public final class TripleSubscriber<T> implements io.reactivex.functions.Consumer<Triple> {

    public final ChannelEpisodeFragment fragment;

    public TripleSubscriber(ChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Triple it) {
        ChannelEpisodeFragment fragment = this.fragment;
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        ChannelEpisodeFragment.onDataLoaded(fragment, it);
    }
}
