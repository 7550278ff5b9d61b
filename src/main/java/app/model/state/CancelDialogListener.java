/*
 * Android dialog cancel listener that passes the cancelled DialogInterface to
 * onGenderDialogDismiss on the activity given to the constructor, so a cancel goes to that
 * handler.
 */
package app.model.state;

import android.content.DialogInterface;

import fm.welvilin.audio.radio.podcast.ui.personal.PersonalEditActivity;

public final class CancelDialogListener implements DialogInterface.OnCancelListener {
    private final PersonalEditActivity activity;

    public CancelDialogListener(PersonalEditActivity personalEditActivity) {
        this.activity = personalEditActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.onGenderDialogDismiss(dialogInterface);
    }
}
