/*
 * Click listener that keeps one NotificationInfo from construction and, on each click, passes it
 * with the clicked view to NotificationAdapter.openUserProfile.
 */
package app.personal.filter;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.account.NotificationInfo;
import fm.welvilin.audio.radio.podcast.ui.personal.notification.NotificationAdapter;

public final class NotificationInfoClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so each listener opens the profile for the item it was created with.
     */
    private final NotificationInfo notificationInfo;

    public NotificationInfoClickListener(NotificationInfo notificationInfo) {
        this.notificationInfo = notificationInfo;
    }

    @Override
    public final void onClick(View view) {
        NotificationAdapter.openUserProfile(this.notificationInfo, view);
    }
}
