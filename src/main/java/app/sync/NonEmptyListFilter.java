/*
 * Stateless RxJava predicate that passes a List item only when it holds at least one element.
 */
package app.sync;

import java.util.Collection;
import java.util.List;

public final class NonEmptyListFilter<T> implements io.reactivex.functions.Predicate {
    public static final NonEmptyListFilter instance = new NonEmptyListFilter<>();

    @Override
    public boolean test(Object o) {
        Collection it = (List) o;
        return !it.isEmpty();
    }
}
