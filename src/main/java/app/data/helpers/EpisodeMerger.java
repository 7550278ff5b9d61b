/*
 * Stateless Rx two-argument function, shared as INSTANCE, that merges the second LoadedEpisodes
 * into the first through EpisodeHelper.mergeLoadedEpisodes.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.functions.BiFunction;

public final class EpisodeMerger implements BiFunction {
    public static final EpisodeMerger INSTANCE = new EpisodeMerger();

    private EpisodeMerger() {
    }

    @Override // io.reactivex.functions.BiFunction
    public final Object apply(Object o, Object o1) throws Exception {
        LoadedEpisodes t1 = (LoadedEpisodes) o;
        EpisodeHelper.mergeLoadedEpisodes(t1, (LoadedEpisodes) o1);
        // The first argument object itself is returned, so in a reduce it is carried forward as
        // the accumulator for the next item.
        return t1;
    }
}
