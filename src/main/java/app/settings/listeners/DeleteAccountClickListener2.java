/*
 * Passes the clicked view to DeleteAccountActivity.onConfirmClick, so the activity's confirm
 * handling runs whenever this button is clicked.
 */
package app.settings.listeners;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.settings.DeleteAccountActivity;

public class DeleteAccountClickListener2 implements View.OnClickListener {
    private final DeleteAccountActivity activity;

    public DeleteAccountClickListener2(DeleteAccountActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        activity.onConfirmClick(view);
    }
}
