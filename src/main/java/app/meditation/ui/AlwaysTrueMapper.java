package app.meditation.ui;

import o3.a.i0.Function;
import p3.u.b.Intrinsics;

/**
 * Maps every tick to true and ignores the tick value.
 */
public final class AlwaysTrueMapper<T, R> implements Function<Long, Boolean> {
    public static final AlwaysTrueMapper INSTANCE = new AlwaysTrueMapper();

    @Override // o3.a.i0.Function
    public Boolean apply(Long l) {
        Intrinsics.d(l, "it");
        return true;
    }
}
