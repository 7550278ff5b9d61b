/*
 * Butter Knife Unbinder for MidnightDialog: the constructor stores the target, then looks up the
 * required cancel-button view inside the given root view.
 */
package fm.welvilin.audio.radio.podcast.ui.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.welvilin.audiobook.radio.podcastz.R;

public class MidnightDialog_ViewBinding implements Unbinder {
    public MidnightDialog target;

    @UiThread
    public MidnightDialog_ViewBinding(MidnightDialog target, View view) {
        this.target = target;

        // Butter Knife fails here, naming the quoted field, when the layout has no cancel_button
        // view.
        Utils.findRequiredView(view, R.id.cancel_button, "field 'cancelButton'");
        throw null;
    }

    @CallSuper
    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
