/*
 * Google Play services ResultCallback that passes each Status it receives, unchanged, to
 * onStatusResult of the DeleteAccountActivity.DeleteAccountCallback it was built with, and keeps
 * no other state.
 */
package app.settings.listeners;

import com.google.android.gms.common.api.Status;

import fm.welvilin.audio.radio.podcast.ui.settings.DeleteAccountActivity.DeleteAccountCallback;

public final class DeleteAccountStatusCallback implements com.google.android.gms.common.api.ResultCallback<Status> {
    private final DeleteAccountCallback listener;

    public DeleteAccountStatusCallback(DeleteAccountCallback deleteAccountCallback) {
        this.listener = deleteAccountCallback;
    }

    public final void onResult(Status result) {
        this.listener.onStatusResult((Status) result);
    }
}
