/*
 * Shared stateless predicate that casts each item to Account and lets it through only when the
 * static AppLifecycle.hasValidLocation returns true for that account.
 */
package app.lifecycle;

import fm.welvilin.audio.radio.podcast.data.model.account.Account;

import io.reactivex.functions.Predicate;

public final class ValidLocationPredicate implements Predicate {
    public static final ValidLocationPredicate INSTANCE = new ValidLocationPredicate();

    private ValidLocationPredicate() {
    }

    @Override
    public final boolean test(Object o) throws Exception {
        return AppLifecycle.hasValidLocation((Account) o);
    }
}
