/*
 * Shared stateless predicate that casts each item to ArrayList and passes it downstream only when
 * the static AppLifecycle.isNotEmptyList returns true.
 */
package app.lifecycle;

import io.reactivex.functions.Predicate;

import java.util.ArrayList;

public final class ArrayListPredicate implements Predicate {
    public static final ArrayListPredicate INSTANCE = new ArrayListPredicate();

    private ArrayListPredicate() {
    }

    @Override
    public final boolean test(Object o) throws Exception {
        return AppLifecycle.isNotEmptyList((ArrayList) o);
    }
}
