/*
 * RxJava consumer that casts each emitted item to Account and hands it to onAccountChanged on the
 * AppLifecycle captured at construction.
 */
package app.lifecycle;

import fm.welvilin.audio.radio.podcast.data.model.account.Account;

import io.reactivex.functions.Consumer;

public final class AccountChangedConsumer implements Consumer {
    private final AppLifecycle app;

    public AccountChangedConsumer(AppLifecycle helper) {
        this.app = helper;
    }

    @Override
    public final void accept(Object o) throws Exception {
        this.app.onAccountChanged((Account) o);
    }
}
