/*
 * Forwards every emitted episode list to onEpisodeListUpdated on its fragment, turning that
 * instance method into an RxJava Consumer.
 */
package app.quaberia.episode;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class EpisodeListUpdateConsumer implements Consumer<List<Episode>> {

    /**
     * Captured at construction, so the same fragment receives every update.
     */
    private final QuaberiaChannelEpisodeFragment fragment;

    public EpisodeListUpdateConsumer(QuaberiaChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(List<Episode> episodes) throws Exception {
        fragment.onEpisodeListUpdated(episodes);
    }
}
