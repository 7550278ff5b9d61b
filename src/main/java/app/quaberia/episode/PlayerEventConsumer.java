/*
 * Used as an RxJava Consumer, it hands every EpisodeListResult unchanged to onEpisodeListResult on
 * the fragment bound in the constructor, and declares no checked exception.
 */
package app.quaberia.episode;

import app.channel.episodes.EpisodeListResult;

import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

import io.reactivex.functions.Consumer;

/**
 * Forwards episode list results to the fragment
 */
public final class PlayerEventConsumer implements Consumer<EpisodeListResult> {

    private final QuaberiaChannelEpisodeFragment fragment;

    public PlayerEventConsumer(QuaberiaChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(EpisodeListResult result) {
        fragment.onEpisodeListResult(result);
    }
}
