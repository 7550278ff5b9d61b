package app.report;

import java.util.ArrayList;
import java.util.Collection;

import o3.a.i0.j;

import p3.u.b.p;

/**
 * Lets only non-empty lists through; the input must be an ArrayList or the cast throws.
 */
public final class NonEmptyListPredicate<T> implements j {
    public static final NonEmptyListPredicate INSTANCE = new NonEmptyListPredicate();

    @Override
    public boolean test(Object obj) {
        Collection collection = (ArrayList) obj;
        p.d(collection, "it");
        return !collection.isEmpty();
    }
}
