/*
 * Shared stateless predicate that passes a LoadedEpisodes value only when it is initialized and
 * not empty.
 */
package app.channel.episode.callbacks;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import kotlin.jvm.internal.Intrinsics;

public final class LoadedEpisodesPredicate<T> implements io.reactivex.functions.Predicate {
    public static final LoadedEpisodesPredicate instance = new LoadedEpisodesPredicate();

    @Override
    public final boolean test(Object t) {
        LoadedEpisodes it = (LoadedEpisodes) t;

        Intrinsics.checkParameterIsNotNull(it, "it");

        // An uninitialized value is rejected, and so is an initialized but empty one.
        return it.isInitialized() && !it.isEmpty();
    }
}
