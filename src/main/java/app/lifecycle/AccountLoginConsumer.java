/*
 * RxJava consumer that casts each emitted item to Account and forwards it to onAccountLogin on the
 * AppLifecycle supplied at construction.
 */
package app.lifecycle;

import fm.welvilin.audio.radio.podcast.data.model.account.Account;

import io.reactivex.functions.Consumer;

public final class AccountLoginConsumer implements Consumer {
    private final AppLifecycle app;

    public AccountLoginConsumer(AppLifecycle helper) {
        this.app = helper;
    }

    @Override
    public final void accept(Object o) throws Exception {
        this.app.onAccountLogin((Account) o);
    }
}
