/*
 * Shared stateless predicate that casts each item to List and lets it through only when the static
 * AppLifecycle.hasItems returns true.
 */
package app.lifecycle;

import io.reactivex.functions.Predicate;

import java.util.List;

public final class HasItemsPredicate implements Predicate {
    public static final HasItemsPredicate INSTANCE = new HasItemsPredicate();

    private HasItemsPredicate() {
    }

    @Override
    public final boolean test(Object o) throws Exception {
        return AppLifecycle.hasItems((List) o);
    }
}
