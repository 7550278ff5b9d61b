/*
 * Mapping function that casts each item to PurchaseListState and returns the result of diffNewEids
 * on the AppLifecycle held since construction.
 */
package app.lifecycle;

import io.reactivex.functions.Function;

import purchase.PurchaseListState;

public final class NewEidsDiffMapper implements Function {
    private final AppLifecycle app;

    public NewEidsDiffMapper(AppLifecycle helper) {
        this.app = helper;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        return this.app.diffNewEids((PurchaseListState) o);
    }
}
