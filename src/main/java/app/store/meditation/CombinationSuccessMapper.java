/*
 * Wraps the combination list in an UpdateAction whose state holds the list with false as its flag;
 * it runs after the raw result has passed through ResultToFlagMapper.
 */
package app.store.meditation;

import java.util.List;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class CombinationSuccessMapper<T, R> implements Function<T, R> {

    public static final CombinationSuccessMapper INSTANCE = new CombinationSuccessMapper();

    @Override
    public Object apply(Object obj) {
        List it = (List) obj;
        Intrinsics.checkParameterIsNotNull(it, "it");
        return new MeditationCombinationListStateReducer.UpdateAction(it);
    }
}
