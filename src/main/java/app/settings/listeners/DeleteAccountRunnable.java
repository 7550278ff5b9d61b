/*
 * Runnable that calls DeleteAccountActivity.restartAfterDeletion, so the restart can be posted or
 * scheduled as a task.
 */
package app.settings.listeners;

import fm.welvilin.audio.radio.podcast.ui.settings.DeleteAccountActivity;

public class DeleteAccountRunnable implements Runnable {
    private final DeleteAccountActivity activity;

    public DeleteAccountRunnable(DeleteAccountActivity activity) {
        this.activity = activity;
    }

    @Override public void run() {
        activity.restartAfterDeletion();
    }
}
