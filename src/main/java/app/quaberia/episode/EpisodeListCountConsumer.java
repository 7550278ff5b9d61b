/*
 * Receives each emitted List<Episode> and hands the whole list, not a number, to
 * updateEpisodeCount on the fragment given when it was built.
 */
package app.quaberia.episode;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class EpisodeListCountConsumer implements Consumer<List<Episode>> {

    /**
     * Bound once and never replaced.
     */
    private final QuaberiaChannelEpisodeFragment fragment;

    public EpisodeListCountConsumer(QuaberiaChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(List<Episode> episodes) throws Exception {
        fragment.updateEpisodeCount(episodes);
    }
}
