/*
 * RxJava predicate that passes a LoadedEpisodes value only once it is initialized and holds at
 * least one episode.
 */
package app.download.callbacks;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

/**
 * <p>
 * Returns true when episodes are initialized and not empty
 */
public final class EpisodesReadyFilter<T> implements Predicate {

    public static final EpisodesReadyFilter INSTANCE = new EpisodesReadyFilter();

    @Override
    public boolean test(Object t) {
        LoadedEpisodes it = (LoadedEpisodes) t;
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Both conditions must hold, so an initialized but empty set is dropped.
        return it.isInitialized() && !it.isEmpty();
    }
}
