package app.playlist.consumer;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import p3.u.b.Intrinsics;

public final class EpisodeIdMapper<T, R> implements o3.a.i0.Function<T, R> {
    /**
     * Shared stateless mapper from an episode to its eid.
     */
    public static final EpisodeIdMapper INSTANCE = new EpisodeIdMapper<>();
    
    @Override
    public R apply(T input) {
        Episode episode = (Episode) input;
        Intrinsics.d(episode, "it");
        return (R) episode.getEid();
    }
}
