/*
 * Predicate that keeps or drops single episodes according to the static
 * QuaberiaChannelEpisodeFragment.isPlayableEpisode, returning that method's answer unchanged.
 */
package app.quaberia.episode;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

import io.reactivex.functions.Predicate;

public final class EpisodeFilter implements Predicate<Episode> {

    /**
     * The only instance, since the class holds no state.
     */
    public static final EpisodeFilter INSTANCE = new EpisodeFilter();

    private EpisodeFilter() {
    }

    @Override
    public final boolean test(Episode episode) throws Exception {
        return QuaberiaChannelEpisodeFragment.isPlayableEpisode(episode);
    }
}
