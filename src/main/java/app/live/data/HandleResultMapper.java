package app.live.data;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.live.model.data.utils.HandleResult;

import p3.u.b.Intrinsics;

/**
 * Returns the result value inside HandleResult. Data must be non-null, because getResult is called
 * on it without a check.
 */
public final class HandleResultMapper<T, R> implements o3.a.i0.Function<Result<HandleResult>, Integer> {
    public static final HandleResultMapper INSTANCE = new HandleResultMapper<>();

    @Override // o3.a.i0.Function
    public Integer apply(Result<HandleResult> result) {
        Result<HandleResult> result2 = result;
        Intrinsics.d(result2, "it");
        HandleResult handleResult = result2.data;
        return handleResult.getResult();
    }
}
