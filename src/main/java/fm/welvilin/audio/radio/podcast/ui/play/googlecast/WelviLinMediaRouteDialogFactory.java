/*
 * Media route dialog factory that gives every chooser and controller dialog it creates the same
 * DismissListener, so one caller hears when either kind of cast dialog closes.
 */
package fm.welvilin.audio.radio.podcast.ui.play.googlecast;

import androidx.annotation.NonNull;
import androidx.mediarouter.app.MediaRouteChooserDialogFragment;
import androidx.mediarouter.app.MediaRouteControllerDialogFragment;
import androidx.mediarouter.app.MediaRouteDialogFactory;

import app.ui.dialog.DismissListener;

public class WelviLinMediaRouteDialogFactory extends MediaRouteDialogFactory {
    public DismissListener dismissListener;
    /**
     * The listener may be null, in which case the dialogs just skip the callback.
     */
    public WelviLinMediaRouteDialogFactory(DismissListener dismissListener){
        this.dismissListener = dismissListener;
    }
    @NonNull
    @Override
    public MediaRouteChooserDialogFragment onCreateChooserDialogFragment() {
        WelviLinMediaRouteChooserDialogFragment mediaRouteChooserDialogFragment = new WelviLinMediaRouteChooserDialogFragment();
        // The field is read on each create call, so replacing dismissListener later affects only
        // dialogs created after the change.
        mediaRouteChooserDialogFragment.dismissListener = dismissListener;
        return mediaRouteChooserDialogFragment;
    }

    @NonNull
    @Override
    public MediaRouteControllerDialogFragment onCreateControllerDialogFragment() {
        WelviLinMediaRouteControllerDialogFragment controllerDialogFragment = new WelviLinMediaRouteControllerDialogFragment();
        // Controller dialogs get the same listener as chooser dialogs, so the caller cannot tell
        // from the callback which kind closed.
        controllerDialogFragment.dismissListener = dismissListener;
        return controllerDialogFragment;
    }
}
