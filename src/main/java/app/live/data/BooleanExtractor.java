package app.live.data;

import fm.welvilin.audio.radio.podcast.data.model.Result;

import p3.u.b.p;

/**
 * Unwraps a Result to its data as a Boolean; null data comes back as null.
 */
public final class BooleanExtractor<T, R> implements o3.a.i0.i<T, R> {
    public static final BooleanExtractor INSTANCE = new BooleanExtractor();

    @Override // o3.a.i0.i
    public final Object apply(Object obj) {
        Result result = (Result) obj;
        p.d(result, "result");
        return (Boolean) result.data;
    }
}
