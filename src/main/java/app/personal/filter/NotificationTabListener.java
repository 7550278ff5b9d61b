/*
 * Filter popup callback that passes the chosen item's index to the bound notification screen's
 * setFilterType.
 */
package app.personal.filter;

import fm.welvilin.audio.radio.podcast.ui.personal.notification.NotificationActivity;

public final class NotificationTabListener implements FilterPopupWindow.OnFilterItemClickListener {
    private final NotificationActivity activity;

    public NotificationTabListener(NotificationActivity notificationActivity) {
        this.activity = notificationActivity;
    }

    @Override
    public final void onFilterItemClick(int i) {
        // No range check happens here; the index reaches setFilterType unchanged.
        this.activity.setFilterType(i);
    }
}
