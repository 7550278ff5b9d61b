/*
 * Maps an episode to the copy held in a LoadedRadioEpisodes store, found by its eid, for use as an
 * RxJava map step.
 */
package app.ui.genre;

import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedRadioEpisodes;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeResolver<T, R> implements Function<RadioEpisode, RadioEpisode> {

    public final LoadedRadioEpisodes episodes;

    public EpisodeResolver(LoadedRadioEpisodes episodes) {
        this.episodes = episodes;
    }

    @Override
    public final RadioEpisode apply(RadioEpisode radioEpisode) {
        // A null input throws here, before the store is consulted.
        Intrinsics.checkParameterIsNotNull(radioEpisode, "radioEpisode");
        RadioEpisode radioEpisode2 = episodes.get(radioEpisode.getEid());
        // When the store has no entry for the eid, the input episode itself is returned, so the
        // result is never null.
        return radioEpisode2 != null ? radioEpisode2 : radioEpisode;
    }
}
