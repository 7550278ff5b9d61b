/*
 * RxJava Function that returns the VoiceTagResponse in a Result's data field as is. The code field
 * is never checked, null data comes back null, and a null Result fails checkParameterIsNotNull.
 */
package app.live.data;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.live.model.data.info.VoiceTagResponse;

import kotlin.jvm.internal.Intrinsics;

public final class VoiceTagMapper<T, R> implements io.reactivex.functions.Function<Result<VoiceTagResponse>, VoiceTagResponse> {
    public static final VoiceTagMapper INSTANCE = new VoiceTagMapper<>();

    @Override // io.reactivex.functions.Function
    public VoiceTagResponse apply(Result<VoiceTagResponse> result) {
        Result<VoiceTagResponse> result2 = result;
        Intrinsics.checkParameterIsNotNull(result2, "result");
        return result2.data;
    }
}
