/*
 * Shared predicate that lets an ArrayList through only when it holds at least one element. A null
 * list fails the check and any other type fails the cast.
 */
package app.report;

import java.util.ArrayList;
import java.util.Collection;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class NonEmptyListPredicate<T> implements Predicate {
    public static final NonEmptyListPredicate INSTANCE = new NonEmptyListPredicate();

    @Override
    public boolean test(Object obj) {
        Collection collection = (ArrayList) obj;
        Intrinsics.checkParameterIsNotNull(collection, "it");
        return !collection.isEmpty();
    }
}
