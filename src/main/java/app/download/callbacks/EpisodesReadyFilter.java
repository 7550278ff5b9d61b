package app.download.callbacks;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

import o3.a.i0.j;
import p3.u.b.p;

/**
 * <p>
 * Returns true when episodes are initialized and not empty
 */
public final class EpisodesReadyFilter<T> implements j {

    public static final EpisodesReadyFilter INSTANCE = new EpisodesReadyFilter();

    @Override
    public boolean test(Object t) {
        LoadedEpisodes it = (LoadedEpisodes) t;
        p.d(it, "it");
        // Passes only episodes that are initialized and contain at least one entry.
        return it.isInitialized() && !it.isEmpty();
    }
}
