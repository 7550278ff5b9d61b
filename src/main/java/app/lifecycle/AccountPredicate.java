/*
 * RxJava predicate that casts each item to Account and lets it pass only when isAccountChanged on
 * the held AppLifecycle returns true.
 */
package app.lifecycle;

import fm.welvilin.audio.radio.podcast.data.model.account.Account;

import io.reactivex.functions.Predicate;

public final class AccountPredicate implements Predicate {
    private final AppLifecycle app;

    public AccountPredicate(AppLifecycle helper) {
        this.app = helper;
    }

    @Override
    public final boolean test(Object o) throws Exception {
        return this.app.isAccountChanged((Account) o);
    }
}
