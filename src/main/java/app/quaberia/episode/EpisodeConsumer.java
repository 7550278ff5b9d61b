/*
 * Binds a QuaberiaChannelEpisodeFragment instance so that each Episode emitted to this Consumer
 * reaches its onEpisodeAction method.
 */
package app.quaberia.episode;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

import io.reactivex.functions.Consumer;

public final class EpisodeConsumer implements Consumer<Episode> {

    /**
     * Held for the life of this consumer, so one consumer serves exactly one fragment.
     */
    private final QuaberiaChannelEpisodeFragment fragment;

    public EpisodeConsumer(QuaberiaChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Episode episode) throws Exception {
        fragment.onEpisodeAction(episode);
    }
}
