/*
 * Wires the views of one notification row into a NotificationViewHolder and later releases them.
 * The constructor looks up each view in the row's root by resource id and stores it on the
 * holder's public fields. unbind clears the holder reference first and then nulls every field, so
 * a second call fails instead of touching a released holder.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.welvilin.audiobook.radio.podcastz.R;

public class NotificationAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind sets this to null, and that null is how a repeated unbind is
     * detected.
     */
    public NotificationAdapter.NotificationViewHolder target;

    @UiThread
    public NotificationAdapter$NotificationViewHolder_ViewBinding(NotificationAdapter.NotificationViewHolder target, View source) {
        this.target = target;

        // findRequiredView and findRequiredViewAsType throw if the id is missing from the row or
        // the view has another type, so the layout must contain all seven views.
        target.topDivider = Utils.findRequiredView(source, R.id.aqn, "field 'topDivider'");
        target.userCover = Utils.findRequiredViewAsType(source, R.id.asp, "field 'userCover'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.ass, "field 'userName'", TextView.class);
        target.notificationContent = Utils.findRequiredViewAsType(source, R.id.a98, "field 'notificationContent'", TextView.class);
        target.notificationDate = Utils.findRequiredViewAsType(source, R.id.a99, "field 'notificationDate'", TextView.class);
        target.contentCover = Utils.findRequiredViewAsType(source, R.id.me, "field 'contentCover'", ImageView.class);
        target.accountBadge = Utils.findRequiredViewAsType(source, R.id.y1, "field 'accountBadge'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationAdapter.NotificationViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topDivider = null;
        target.userCover = null;
        target.userName = null;
        target.notificationContent = null;
        target.notificationDate = null;
        target.contentCover = null;
        target.accountBadge = null;
    }
}
