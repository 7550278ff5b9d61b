package app.stats.listening;

import o3.a.i0.j;
import p3.u.b.p;

import java.util.Collection;

/**
 * Passes only non-empty collections. XOR with true is plain negation.
 */
public final class NonEmptyCollectionPredicate<T> implements j {

    public static final NonEmptyCollectionPredicate INSTANCE = new NonEmptyCollectionPredicate();

    @Override
    public final boolean test(Object o) {
        Collection collection = (Collection) o;
        p.d(collection, "it");
        // Non-Collection input fails the cast with ClassCastException.
        return (collection.isEmpty() ^ true);
    }
}
