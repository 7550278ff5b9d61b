/*
 * Stateless Rx predicate, shared as INSTANCE, that keeps only episodes for which
 * EpisodeUtils.hasEid returns true and drops the rest from the stream.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import io.reactivex.functions.Predicate;

public final class EpisodeFilter implements Predicate {
    public static final EpisodeFilter INSTANCE = new EpisodeFilter();

    private EpisodeFilter() {
    }

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object o) {
        return EpisodeUtils.hasEid((Episode) o);
    }
}
