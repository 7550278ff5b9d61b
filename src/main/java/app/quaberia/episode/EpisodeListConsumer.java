/*
 * Consumer for streams of whole episode lists: each List<Episode> it receives is passed unchanged
 * to onEpisodesLoaded on the fragment bound at construction.
 */
package app.quaberia.episode;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class EpisodeListConsumer implements Consumer<List<Episode>> {

    /**
     * Target of every accepted list.
     */
    private final QuaberiaChannelEpisodeFragment fragment;

    public EpisodeListConsumer(QuaberiaChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(List<Episode> episodes) throws Exception {
        fragment.onEpisodesLoaded(episodes);
    }
}
