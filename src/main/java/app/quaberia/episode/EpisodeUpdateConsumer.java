/*
 * Passes each Episode emitted by a stream to onEpisodeUpdated on the fragment given at
 * construction, so that instance method can be used as an RxJava Consumer.
 */
package app.quaberia.episode;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

import io.reactivex.functions.Consumer;

public final class EpisodeUpdateConsumer implements Consumer<Episode> {

    private final QuaberiaChannelEpisodeFragment fragment;

    public EpisodeUpdateConsumer(QuaberiaChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Episode episode) throws Exception {
        fragment.onEpisodeUpdated(episode);
    }
}
