/*
 * RxJava Function that maps each Episode to its eid string. INSTANCE is a shared instance with no
 * state, and a null argument throws from the parameter check.
 */
package app.newrelease.episodes;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeEidMapper<T, R> implements io.reactivex.functions.Function<T, R> {

    public static final EpisodeEidMapper INSTANCE = new EpisodeEidMapper<>();

    @Override
    public Object apply(Object o) {
        Episode episode = (Episode) o;
        Intrinsics.checkParameterIsNotNull(episode, "it");
        return episode.getEid();
    }
}
