/*
 * Dialog cancel listener that calls onAboutMeDialogCancel with a string fixed at construction,
 * followed by the cancelled dialog.
 */
package app.model.state;

import android.content.DialogInterface;

import fm.welvilin.audio.radio.podcast.ui.personal.PersonalEditActivity;

public final class CancelKeyListener implements DialogInterface.OnCancelListener {
    private final PersonalEditActivity activity;
    /**
     * Passed unchanged as the first argument on every cancel. Nothing here checks it for null.
     */
    private final String key;

    public CancelKeyListener(PersonalEditActivity personalEditActivity, String str) {
        this.activity = personalEditActivity;
        this.key = str;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.onAboutMeDialogCancel(this.key, dialogInterface);
    }
}
