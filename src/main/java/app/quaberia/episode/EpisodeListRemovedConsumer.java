/*
 * Takes each List<Episode> a stream emits and passes it to onEpisodeListRemoved on the fragment
 * captured by the constructor; the consumer itself neither inspects nor alters the list.
 */
package app.quaberia.episode;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class EpisodeListRemovedConsumer implements Consumer<List<Episode>> {

    private final QuaberiaChannelEpisodeFragment fragment;

    public EpisodeListRemovedConsumer(QuaberiaChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(List<Episode> episodes) throws Exception {
        fragment.onEpisodeListRemoved(episodes);
    }
}
