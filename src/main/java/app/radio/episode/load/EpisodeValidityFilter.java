/*
 * Predicate in fetchEpisodes that keeps only items EpisodeUtils.isValidRadioEpisode accepts, so
 * rejected episodes are neither cached nor mapped; a null item fails the parameter check first.
 */
package app.radio.episode.load;

import kotlin.jvm.internal.Intrinsics;

import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode;

import app.data.helpers.EpisodeUtils;
import io.reactivex.functions.Predicate;

public final class EpisodeValidityFilter<T> implements Predicate {

    public static final EpisodeValidityFilter INSTANCE = new EpisodeValidityFilter();

    @Override
    public final boolean test(Object it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return EpisodeUtils.isValidRadioEpisode((RadioEpisode) it);
    }
}
