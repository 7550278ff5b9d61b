/*
 * Looks up the label and check-mark image of a SleepTimeViewHolder row and stores them on the
 * holder; unbind releases them, and only once.
 */
package fm.welvilin.audio.radio.podcast.ui.play.sleeptime;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.welvilin.audiobook.radio.podcastz.R;

public class SleepTimeAdapter$SleepTimeViewHolder_ViewBinding implements Unbinder {
    public SleepTimeAdapter.SleepTimeViewHolder target;

    @UiThread
    public SleepTimeAdapter$SleepTimeViewHolder_ViewBinding(SleepTimeAdapter.SleepTimeViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view is not of the requested
        // class, so the row must hold a TextView and an ImageView here.
        target.title = Utils.findRequiredViewAsType(source, R.id.anz, "field 'title'", TextView.class);
        target.selectedImage = Utils.findRequiredViewAsType(source, R.id.yq, "field 'selectedImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SleepTimeAdapter.SleepTimeViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Target is cleared before the fields, so a repeated call throws.
            this.target = null;
            target.title = null;
            target.selectedImage = null;
        }
    }
}
