/*
 * Stateless function used through one instance that maps each Episode to its eid;
 * PlaylistActionHandler uses it to collect ids for removal.
 */
package app.playlist.consumer;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeIdMapper<T, R> implements io.reactivex.functions.Function<T, R> {
    public static final EpisodeIdMapper INSTANCE = new EpisodeIdMapper<>();
    
    @Override
    public R apply(T input) {
        Episode episode = (Episode) input;
        Intrinsics.checkParameterIsNotNull(episode, "it");
        return (R) episode.getEid();
    }
}
