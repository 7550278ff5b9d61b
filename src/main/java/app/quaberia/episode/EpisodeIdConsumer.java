/*
 * Hands each Long emitted by a stream to onEpisodeIdLoaded on the fragment given at construction.
 */
package app.quaberia.episode;

import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

import io.reactivex.functions.Consumer;

public final class EpisodeIdConsumer implements Consumer<Long> {

    private final QuaberiaChannelEpisodeFragment fragment;

    public EpisodeIdConsumer(QuaberiaChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The boxed Long is passed on as is, without unboxing.
     */
    @Override
    public final void accept(Long id) throws Exception {
        fragment.onEpisodeIdLoaded(id);
    }
}
