/*
 * RxJava function that maps a BatchBuffer through DeleteAccountActivity.syncBeforeDelete. Whatever
 * that method returns becomes the next value in the chain.
 */
package app.settings.listeners;

import app.data.prefs.BatchBuffer;
import fm.welvilin.audio.radio.podcast.ui.settings.DeleteAccountActivity;

public class DeleteAccountMapper implements io.reactivex.functions.Function {
    private final DeleteAccountActivity activity;

    public DeleteAccountMapper(DeleteAccountActivity activity) {
        this.activity = activity;
    }

    @Override public Object apply(Object o) throws Exception {
        return activity.syncBeforeDelete((BatchBuffer) o);
    }
}
