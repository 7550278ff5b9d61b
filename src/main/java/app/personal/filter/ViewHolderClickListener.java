/*
 * Click listener that captures an adapter, one of its view holders and the NotificationInfo shown
 * in it, and on each click hands all three, plus the clicked view, to the adapter's
 * handleItemClick.
 */
package app.personal.filter;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.account.NotificationInfo;
import fm.welvilin.audio.radio.podcast.ui.personal.notification.NotificationAdapter;

public final class ViewHolderClickListener implements View.OnClickListener {
    private final NotificationAdapter adapter;
    /**
     * Holder and item are final, so the click is always reported for the pair captured when this
     * listener was created.
     */
    private final NotificationAdapter.NotificationViewHolder viewHolder;
    private final NotificationInfo notificationInfo;

    public ViewHolderClickListener(NotificationAdapter notificationAdapter, NotificationAdapter.NotificationViewHolder notificationViewHolder, NotificationInfo notificationInfo) {
        this.adapter = notificationAdapter;
        this.viewHolder = notificationViewHolder;
        this.notificationInfo = notificationInfo;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.handleItemClick(this.viewHolder, this.notificationInfo, view);
    }
}
