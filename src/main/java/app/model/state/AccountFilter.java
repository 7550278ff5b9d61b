/*
 * Stateless Rx predicate, shared through INSTANCE, that keeps an Account only when
 * PersonalEditActivity.hasUserName returns true for it.
 */
package app.model.state;

import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.ui.personal.PersonalEditActivity;

import io.reactivex.functions.Predicate;

public final class AccountFilter implements Predicate {
    public static final AccountFilter INSTANCE = new AccountFilter();

    private AccountFilter() {
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        // The check is static, so no activity instance is held.
        return PersonalEditActivity.hasUserName((Account) obj);
    }
}
