/*
 * RxJava Consumer that casts each emitted value to Account and passes it to handleAccount on the
 * held SettingsFragment; any other type fails the cast.
 */
package app.settings.listeners;

import fm.welvilin.audio.radio.podcast.data.model.account.Account;

public final class AccountConsumer implements io.reactivex.functions.Consumer {
    private final SettingsFragment presenter;

    public AccountConsumer(SettingsFragment settingsFragment) {
        this.presenter = settingsFragment;
    }

    public final void accept(Object obj) {
        this.presenter.handleAccount((Account) obj);
    }
}
