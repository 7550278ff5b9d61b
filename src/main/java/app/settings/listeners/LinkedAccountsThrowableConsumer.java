/*
 * Forwards a failure from the account-linking stream to LinkedAccountsActivity.onLinkAccountError,
 * after casting the emitted object to Throwable.
 */
package app.settings.listeners;

import fm.welvilin.audio.radio.podcast.ui.settings.LinkedAccountsActivity;

public class LinkedAccountsThrowableConsumer implements io.reactivex.functions.Consumer {
    private final LinkedAccountsActivity activity;

    public LinkedAccountsThrowableConsumer(LinkedAccountsActivity activity) {
        this.activity = activity;
    }

    @Override public void accept(Object o) throws Exception {
        activity.onLinkAccountError((Throwable) o);
    }
}
