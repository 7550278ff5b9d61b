/*
 * Turns an error from the combination request into an UpdateAction whose state is built from that
 * error, so the fetch stream finishes with an action instead of failing.
 */
package app.store.meditation;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class CombinationErrorMapper<T, R> implements Function {

    public static final CombinationErrorMapper INSTANCE = new CombinationErrorMapper();

    @Override
    public Object apply(Object obj) {
        Throwable it = (Throwable) obj;
        Intrinsics.checkParameterIsNotNull(it, "it");
        return new MeditationCombinationListStateReducer.UpdateAction(it);
    }
}
