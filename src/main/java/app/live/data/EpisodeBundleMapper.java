package app.live.data;

import fm.welvilin.audio.radio.podcast.data.model.EpisodeBundle;
import fm.welvilin.audio.radio.podcast.data.model.Result;

import p3.u.b.Intrinsics;

/**
 * Returns the episode bundle held in the result; null data passes through unchanged.
 */
public final class EpisodeBundleMapper<T, R> implements o3.a.i0.Function<Result<EpisodeBundle>, EpisodeBundle> {
    public static final EpisodeBundleMapper INSTANCE = new EpisodeBundleMapper<>();

    @Override // o3.a.i0.Function
    public EpisodeBundle apply(Result<EpisodeBundle> result) {
        Result<EpisodeBundle> result2 = result;
        Intrinsics.d(result2, "it");
        return result2.data;
    }
}
