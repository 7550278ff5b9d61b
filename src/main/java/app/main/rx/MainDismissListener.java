/*
 * Dialog dismiss listener that forwards each dismissal, together with the dismissed dialog, to
 * onDialogDismissed on the MainActivity held since construction.
 */
package app.main.rx;

import android.content.DialogInterface;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;

public final class MainDismissListener implements DialogInterface.OnDismissListener {
    private final MainActivity activity;

    public MainDismissListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.onDialogDismissed(dialogInterface);
    }
}
