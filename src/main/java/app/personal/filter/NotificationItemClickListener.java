/*
 * Stateless adapter item-click callback that forwards the clicked view and its NotificationInfo to
 * the notification screen's static openNotification.
 */
package app.personal.filter;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.account.NotificationInfo;
import fm.welvilin.audio.radio.podcast.ui.personal.notification.NotificationActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.notification.NotificationAdapter;

public final class NotificationItemClickListener implements NotificationAdapter.ItemClickListener {
    /**
     * Nothing is stored per row, so this single shared instance can serve any number of rows.
     */
    public static final NotificationItemClickListener INSTANCE = new NotificationItemClickListener();

    private NotificationItemClickListener() {
    }

    @Override
    public final void onItemClick(View view, NotificationInfo notificationInfo) {
        NotificationActivity.openNotification(view, notificationInfo);
    }
}
