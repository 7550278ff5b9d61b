package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import io.reactivex.functions.Predicate;

/** Passes the episodes a lookup found: the empty stand-in for an eid that is not loaded has no eid. */
public final class LoadedEpisodeFilter implements Predicate<Object> {
    public static final LoadedEpisodeFilter instance = new LoadedEpisodeFilter();

    private LoadedEpisodeFilter() {
    }

    @Override
    public boolean test(Object episode) {
        return EpisodeUtils.hasEid((Episode) episode);
    }
}
