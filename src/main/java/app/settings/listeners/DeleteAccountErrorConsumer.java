/*
 * RxJava Consumer that casts each value it receives to Throwable and passes it to onDeleteError on
 * the held DeleteAccountActivity, unchanged.
 */
package app.settings.listeners;

import fm.welvilin.audio.radio.podcast.ui.settings.DeleteAccountActivity;

public final class DeleteAccountErrorConsumer implements io.reactivex.functions.Consumer {
    private final DeleteAccountActivity activity;

    public DeleteAccountErrorConsumer(DeleteAccountActivity deleteAccountActivity) {
        this.activity = deleteAccountActivity;
    }

    public final void accept(Object obj) throws Exception {
        this.activity.onDeleteError((Throwable) obj);
    }
}
