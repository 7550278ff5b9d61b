/*
 * Passes only non-empty collections, for example ahead of FirstListeningTimeFunction, whose first
 * call fails on an empty collection.
 */
package app.stats.listening;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

public final class NonEmptyCollectionPredicate<T> implements Predicate {

    public static final NonEmptyCollectionPredicate INSTANCE = new NonEmptyCollectionPredicate();

    @Override
    public final boolean test(Object o) {
        Collection collection = (Collection) o;
        Intrinsics.checkParameterIsNotNull(collection, "it");
        // XOR with true negates isEmpty, so an empty collection gives false.
        return (collection.isEmpty() ^ true);
    }
}
