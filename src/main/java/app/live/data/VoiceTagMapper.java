package app.live.data;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.live.model.data.info.VoiceTagResponse;

import p3.u.b.Intrinsics;

/**
 * Unwraps the voice tag response from the result; null data is returned unchanged.
 */
public final class VoiceTagMapper<T, R> implements o3.a.i0.Function<Result<VoiceTagResponse>, VoiceTagResponse> {
    public static final VoiceTagMapper INSTANCE = new VoiceTagMapper<>();

    @Override // o3.a.i0.Function
    public VoiceTagResponse apply(Result<VoiceTagResponse> result) {
        Result<VoiceTagResponse> result2 = result;
        Intrinsics.d(result2, "result");
        return result2.data;
    }
}
