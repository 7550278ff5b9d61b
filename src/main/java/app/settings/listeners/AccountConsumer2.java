/*
 * Each item emitted by an RxJava stream goes to SettingsFragment.handleAccount. An item that is
 * not an Account fails the cast with ClassCastException first.
 */
package app.settings.listeners;

import fm.welvilin.audio.radio.podcast.data.model.account.Account;

public class AccountConsumer2 implements io.reactivex.functions.Consumer {
    private final SettingsFragment presenter;

    public AccountConsumer2(SettingsFragment presenter) {
        this.presenter = presenter;
    }

    @Override public void accept(Object o) throws Exception {
        presenter.handleAccount((Account) o);
    }
}
