/*
 * RxJava Function that discards its Void input, which may be null, and always returns 0, turning a
 * Void stream into an Integer stream.
 */
package app.live.data;

import kotlin.jvm.internal.Intrinsics;

public final class VoidToZeroMapper<T, R> implements io.reactivex.functions.Function<Void, Integer> {
    public static final VoidToZeroMapper INSTANCE = new VoidToZeroMapper<>();

    @Override // io.reactivex.functions.Function
    public Integer apply(Void response) {
        return 0;
    }
}
