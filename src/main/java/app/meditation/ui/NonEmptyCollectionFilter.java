/*
 * Singleton predicate that casts each item to List and passes only non-empty lists. A null item
 * fails the Kotlin not-null check instead of returning false.
 */
package app.meditation.ui;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

public final class NonEmptyCollectionFilter<T> implements io.reactivex.functions.Predicate {
    public static final NonEmptyCollectionFilter INSTANCE = new NonEmptyCollectionFilter();

    @Override
    public boolean test(Object obj) {
        Collection list = (List) obj;
        Intrinsics.checkParameterIsNotNull(list, "it");
        return !list.isEmpty();
    }
}
