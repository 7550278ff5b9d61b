/*
 * Media route controller dialog that tells an optional DismissListener when it closes.
 */
package fm.welvilin.audio.radio.podcast.ui.play.googlecast;

import android.content.DialogInterface;

import androidx.mediarouter.app.MediaRouteControllerDialogFragment;

import app.ui.dialog.DismissListener;

public class WelviLinMediaRouteControllerDialogFragment extends MediaRouteControllerDialogFragment {
    public DismissListener dismissListener;

    @Override
    public void onDismiss(DialogInterface dialog) {
        // With no listener set, dismissal goes straight to the base class; otherwise the listener
        // runs first.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        super.onDismiss(dialog);
    }

}
