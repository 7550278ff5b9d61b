/*
 * Consumer of single episodes that calls onEpisodeRemoved on its fragment for each one it
 * receives.
 */
package app.quaberia.episode;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

import io.reactivex.functions.Consumer;

public final class EpisodeRemovedConsumer implements Consumer<Episode> {

    private final QuaberiaChannelEpisodeFragment fragment;

    public EpisodeRemovedConsumer(QuaberiaChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This accept declares no checked exception, which the Consumer interface would permit.
     */
    @Override
    public final void accept(Episode episode) {
        fragment.onEpisodeRemoved(episode);
    }
}
