/*
 * RxJava Consumer that casts each emitted value to DeleteAccount and passes it to onAccountDeleted
 * on the held DeleteAccountActivity; any exception thrown there propagates out of accept, as its
 * throws clause allows.
 */
package app.settings.listeners;

import fm.welvilin.audio.radio.podcast.data.model.account.DeleteAccount;
import fm.welvilin.audio.radio.podcast.ui.settings.DeleteAccountActivity;

public final class DeleteAccountConsumer implements io.reactivex.functions.Consumer {
    private final DeleteAccountActivity activity;

    public DeleteAccountConsumer(DeleteAccountActivity deleteAccountActivity) {
        this.activity = deleteAccountActivity;
    }

    public final void accept(Object obj) throws Exception {
        this.activity.onAccountDeleted((DeleteAccount) obj);
    }
}
