/*
 * RxJava filter predicate that passes a Map only when it has at least one entry; a null item
 * throws instead of being dropped.
 */
package app.recommend.channel;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class NonEmptyMapPredicate<T> implements io.reactivex.functions.Predicate {
    public static final NonEmptyMapPredicate INSTANCE = new NonEmptyMapPredicate();

    @Override
    public boolean test(Object o) {
        Map map = (Map) o;
        Intrinsics.checkParameterIsNotNull(map, "it");
        return !map.isEmpty();
    }
}
