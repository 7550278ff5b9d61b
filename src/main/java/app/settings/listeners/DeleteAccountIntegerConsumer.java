/*
 * Passes each Integer emitted by the delete-account stream to
 * DeleteAccountActivity.onDeleteRequested. A non-Integer item throws ClassCastException before it
 * reaches the activity.
 */
package app.settings.listeners;

import fm.welvilin.audio.radio.podcast.ui.settings.DeleteAccountActivity;

public class DeleteAccountIntegerConsumer implements io.reactivex.functions.Consumer {
    private final DeleteAccountActivity activity;

    public DeleteAccountIntegerConsumer(DeleteAccountActivity activity) {
        this.activity = activity;
    }

    @Override public void accept(Object o) throws Exception {
        activity.onDeleteRequested((Integer) o);
    }
}
