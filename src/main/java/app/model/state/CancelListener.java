/*
 * Android dialog cancel listener that passes the cancelled DialogInterface to
 * onCategoryDialogCancel on the PersonalEditActivity given to the constructor.
 */
package app.model.state;

import android.content.DialogInterface;

import fm.welvilin.audio.radio.podcast.ui.personal.PersonalEditActivity;

public final class CancelListener implements DialogInterface.OnCancelListener {
    private final PersonalEditActivity activity;

    public CancelListener(PersonalEditActivity personalEditActivity) {
        this.activity = personalEditActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.onCategoryDialogCancel(dialogInterface);
    }
}
