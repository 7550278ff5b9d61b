/*
 * Value selector for toMap in fetchEpisodes: it casts each item to RadioEpisode and returns it
 * unchanged, so the map value is the episode itself.
 */
package app.radio.episode.load;

import kotlin.jvm.internal.Intrinsics;

import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode;

import io.reactivex.functions.Function;

public final class EpisodeIdentityMapper<T, R> implements Function {

    public static final EpisodeIdentityMapper INSTANCE = new EpisodeIdentityMapper();

    @Override
    public final Object apply(Object it) {
        RadioEpisode episode = (RadioEpisode) it;
        Intrinsics.checkParameterIsNotNull(episode, "it");
        return episode;
    }
}
