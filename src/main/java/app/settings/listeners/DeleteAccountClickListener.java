/*
 * Click listener that sends every click to onCancelClick of the DeleteAccountActivity it was built
 * with, passing the clicked view through unchanged.
 */
package app.settings.listeners;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.settings.DeleteAccountActivity;

public final class DeleteAccountClickListener implements View.OnClickListener {
    private final DeleteAccountActivity activity;

    public DeleteAccountClickListener(DeleteAccountActivity deleteAccountActivity) {
        this.activity = deleteAccountActivity;
    }

    public final void onClick(View view) {
        this.activity.onCancelClick(view);
    }
}
