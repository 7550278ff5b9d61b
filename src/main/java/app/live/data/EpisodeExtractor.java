package app.live.data;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.Result;

import p3.u.b.p;

/**
 * Unwraps a Result to its data as an Episode; data of another type throws ClassCastException.
 */
public final class EpisodeExtractor<T, R> implements o3.a.i0.i<T, R> {
    public static final EpisodeExtractor INSTANCE = new EpisodeExtractor();

    @Override // o3.a.i0.i
    public final Object apply(Object obj) {
        Result it = (Result) obj;
        p.d(it, "it");
        return (Episode) it.data;
    }
}
