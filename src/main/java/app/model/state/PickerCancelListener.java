/*
 * Android dialog cancel listener that passes the cancelled DialogInterface to
 * onNicknameDialogDismiss on the PersonalEditActivity given to the constructor.
 */
package app.model.state;

import android.content.DialogInterface;

import fm.welvilin.audio.radio.podcast.ui.personal.PersonalEditActivity;

public final class PickerCancelListener implements DialogInterface.OnCancelListener {
    private final PersonalEditActivity activity;

    public PickerCancelListener(PersonalEditActivity personalEditActivity) {
        this.activity = personalEditActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.onNicknameDialogDismiss(dialogInterface);
    }
}
