/*
 * RxJava Function that turns a Result carrying a HandleResult into the Boolean from its
 * getResult(). The Result's code field is never checked.
 */
package app.live.data;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.live.model.data.utils.HandleResult;

import kotlin.jvm.internal.Intrinsics;

public final class HandleResultMapper<T, R> implements io.reactivex.functions.Function<Result<HandleResult>, Boolean> {
    public static final HandleResultMapper INSTANCE = new HandleResultMapper<>();

    @Override // io.reactivex.functions.Function
    public Boolean apply(Result<HandleResult> result) {
        Result<HandleResult> result2 = result;
        Intrinsics.checkParameterIsNotNull(result2, "it");
        HandleResult handleResult = result2.data;
        // A Result whose data is null throws NullPointerException here.
        return handleResult.getResult();
    }
}
