/*
 * Stateless predicate, shared via INSTANCE, that casts each tested object to Episode and keeps it
 * only when EpisodeListAdapter.filterEpisode returns true.
 */
package featured.episode.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.banner.list.EpisodeListAdapter;

import o3.a.i0.j;

public final class EpisodeListFilter implements j {
    public static final EpisodeListFilter INSTANCE = new EpisodeListFilter();

    private EpisodeListFilter() {
    }

    @Override
    public final boolean test(Object it) throws Exception {
        return EpisodeListAdapter.filterEpisode((Episode) it);
    }
}
