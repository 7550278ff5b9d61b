package app.live.data;

import p3.u.b.Intrinsics;

/**
 * Maps any response to 0, so callers see only that the call finished.
 */
public final class VoidToZeroMapper<T, R> implements o3.a.i0.Function<Void, Integer> {
    public static final VoidToZeroMapper INSTANCE = new VoidToZeroMapper<>();

    @Override // o3.a.i0.Function
    public Integer apply(Void response) {
        Intrinsics.d(response, "it");
        return 0;
    }
}
