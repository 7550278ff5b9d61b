/*
 * Passes each emitted Account to LinkedAccountsActivity.updateLinkedAccountNames, so the activity
 * can update its linked-account names from the latest account.
 */
package app.settings.listeners;

import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.ui.settings.LinkedAccountsActivity;

public class LinkedAccountConsumer implements io.reactivex.functions.Consumer {
    private final LinkedAccountsActivity activity;

    public LinkedAccountConsumer(LinkedAccountsActivity activity) {
        this.activity = activity;
    }

    @Override public void accept(Object o) throws Exception {
        activity.updateLinkedAccountNames((Account) o);
    }
}
