/*
 * Adapts RxJava's Consumer to the static QuaberiaChannelEpisodeFragment.onEpisodeDownloaded,
 * handing it every Episode that a subscribed stream emits.
 */
package app.quaberia.episode;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

import io.reactivex.functions.Consumer;

public final class ChannelEpisodeHandler implements Consumer<Episode> {

    /**
     * Holds no state, so this one shared instance serves every subscription.
     */
    public static final ChannelEpisodeHandler INSTANCE = new ChannelEpisodeHandler();

    private ChannelEpisodeHandler() {}

    @Override
    public final void accept(Episode episode) throws Exception {
        QuaberiaChannelEpisodeFragment.onEpisodeDownloaded(episode);
    }
}
