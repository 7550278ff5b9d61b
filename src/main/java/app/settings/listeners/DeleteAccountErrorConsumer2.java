/*
 * Routes a failure from the delete-account stream to DeleteAccountActivity.onRequestError, after
 * casting the emitted object to Throwable.
 */
package app.settings.listeners;

import fm.welvilin.audio.radio.podcast.ui.settings.DeleteAccountActivity;

public class DeleteAccountErrorConsumer2 implements io.reactivex.functions.Consumer {
    private final DeleteAccountActivity activity;

    public DeleteAccountErrorConsumer2(DeleteAccountActivity activity) {
        this.activity = activity;
    }

    @Override public void accept(Object o) throws Exception {
        activity.onRequestError((Throwable) o);
    }
}
