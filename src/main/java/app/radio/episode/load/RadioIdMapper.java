/*
 * Key selector for toMap in fetchEpisodes. Episodes that share a radio id collapse to the last one
 * seen, and a null radio id throws, which fetchEpisodes turns into an empty map.
 */
package app.radio.episode.load;

import kotlin.jvm.internal.Intrinsics;

import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode;

import io.reactivex.functions.Function;

public final class RadioIdMapper<T, R> implements Function {

    public static final RadioIdMapper INSTANCE = new RadioIdMapper();

    @Override
    public final Object apply(Object it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        String radioId = ((RadioEpisode) it).getRadioId();
        if (radioId == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            return radioId;
        }
    }
}
