/*
 * RxJava consumer that casts each emitted item to Account and passes it to syncAccount on the held
 * AppLifecycle; any other type throws ClassCastException.
 */
package app.lifecycle;

import fm.welvilin.audio.radio.podcast.data.model.account.Account;

import io.reactivex.functions.Consumer;

public final class AccountSyncConsumer implements Consumer {
    private final AppLifecycle app;

    public AccountSyncConsumer(AppLifecycle helper) {
        this.app = helper;
    }

    @Override
    public final void accept(Object o) throws Exception {
        this.app.syncAccount((Account) o);
    }
}
