/*
 * Shared stateless predicate that casts each item to PurchaseListState and lets it through only
 * when the static AppLifecycle.hasResultData returns true.
 */
package app.lifecycle;

import io.reactivex.functions.Predicate;

import purchase.PurchaseListState;

public final class PurchaseStatePredicate implements Predicate {
    public static final PurchaseStatePredicate INSTANCE = new PurchaseStatePredicate();

    private PurchaseStatePredicate() {
    }

    @Override
    public final boolean test(Object o) throws Exception {
        return AppLifecycle.hasResultData((PurchaseListState) o);
    }
}
