/*
 * RxJava Function that unwraps a Result into its EpisodeBundle data without checking the result
 * code or whether the data is null. A null Result throws from checkParameterIsNotNull before data
 * is read.
 */
package app.live.data;

import fm.welvilin.audio.radio.podcast.data.model.EpisodeBundle;
import fm.welvilin.audio.radio.podcast.data.model.Result;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeBundleMapper<T, R> implements io.reactivex.functions.Function<Result<EpisodeBundle>, EpisodeBundle> {
    public static final EpisodeBundleMapper INSTANCE = new EpisodeBundleMapper<>();

    @Override // io.reactivex.functions.Function
    public EpisodeBundle apply(Result<EpisodeBundle> result) {
        Result<EpisodeBundle> result2 = result;
        Intrinsics.checkParameterIsNotNull(result2, "it");
        return result2.data;
    }
}
