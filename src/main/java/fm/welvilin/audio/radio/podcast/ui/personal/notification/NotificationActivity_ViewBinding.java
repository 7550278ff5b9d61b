/*
 * Binds the RecyclerView of a NotificationActivity by resource id, after the base binding has run.
 * unbind clears that field and then the base fields, and throws if called a second time.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.notification;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity_ViewBinding;
import fm.welvilin.audiobook.radio.podcastz.R;

public class NotificationActivity_ViewBinding extends BaseActivity_ViewBinding {

    public NotificationActivity target;

    @UiThread
    public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
        super(target, source);
        this.target = target;

        // The lookup fails with an error naming recyclerView if the layout lacks this id.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.aek, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NotificationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;

        super.unbind();
    }
}
