/*
 * Stateless predicate on episode lists that returns whatever the static
 * QuaberiaChannelEpisodeFragment.isNonEmptyList answers, so a filter step passes only the lists
 * that method accepts.
 */
package app.quaberia.episode;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

import java.util.List;

import io.reactivex.functions.Predicate;

public final class EpisodeListFilter implements Predicate<List<Episode>> {

    /**
     * Single shared instance.
     */
    public static final EpisodeListFilter INSTANCE = new EpisodeListFilter();

    private EpisodeListFilter() {
    }

    @Override
    public boolean test(List<Episode> episodes) throws Exception {
        return QuaberiaChannelEpisodeFragment.isNonEmptyList(episodes);
    }
}
