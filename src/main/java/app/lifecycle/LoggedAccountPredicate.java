/*
 * Shared stateless predicate that casts each item to Account and passes it downstream only when
 * the static AppLifecycle.isAccountLogged returns true for it.
 */
package app.lifecycle;

import fm.welvilin.audio.radio.podcast.data.model.account.Account;

import io.reactivex.functions.Predicate;

public final class LoggedAccountPredicate implements Predicate {
    public static final LoggedAccountPredicate INSTANCE = new LoggedAccountPredicate();

    private LoggedAccountPredicate() {
    }

    @Override
    public final boolean test(Object o) throws Exception {
        return AppLifecycle.isAccountLogged((Account) o);
    }
}
