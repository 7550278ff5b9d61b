/*
 * Maps every non-null Long to true through one shared stateless instance, so only the arrival of a
 * value matters, never its content.
 */
package app.meditation.ui;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class AlwaysTrueMapper<T, R> implements Function<Long, Boolean> {
    public static final AlwaysTrueMapper INSTANCE = new AlwaysTrueMapper();

    @Override // io.reactivex.functions.Function
    public Boolean apply(Long l) {
        Intrinsics.checkParameterIsNotNull(l, "it");
        return true;
    }
}
