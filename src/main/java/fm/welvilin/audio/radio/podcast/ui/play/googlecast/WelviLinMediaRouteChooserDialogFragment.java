/*
 * Media route chooser dialog that calls back the caller when it closes, so the caller can react to
 * the picker going away.
 */
package fm.welvilin.audio.radio.podcast.ui.play.googlecast;

import android.content.DialogInterface;

import androidx.mediarouter.app.MediaRouteChooserDialogFragment;

import app.ui.dialog.DismissListener;

/**
 * Route chooser dialog that notifies a listener when it is dismissed.
 */
public class WelviLinMediaRouteChooserDialogFragment extends MediaRouteChooserDialogFragment {
    public DismissListener dismissListener;

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A null listener is skipped, and a set one is called before the base class runs its own
        // dismissal handling.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        super.onDismiss(dialog);
    }
}
