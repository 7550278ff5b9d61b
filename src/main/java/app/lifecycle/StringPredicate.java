/*
 * Shared stateless predicate that casts each item to String and lets it through only when the
 * static AppLifecycle.isNotBlank returns true.
 */
package app.lifecycle;

import io.reactivex.functions.Predicate;

public final class StringPredicate implements Predicate {
    public static final StringPredicate INSTANCE = new StringPredicate();

    private StringPredicate() {
    }

    @Override
    public final boolean test(Object o) throws Exception {
        return AppLifecycle.isNotBlank((String) o);
    }
}
