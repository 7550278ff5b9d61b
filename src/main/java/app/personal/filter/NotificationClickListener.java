/*
 * Click listener bound to one notification screen; each click calls that screen's showFilterPopup
 * with the clicked view, and the screen decides how the popup appears.
 */
package app.personal.filter;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.personal.notification.NotificationActivity;

public final class NotificationClickListener implements View.OnClickListener {
    private final NotificationActivity activity;

    public NotificationClickListener(NotificationActivity notificationActivity) {
        this.activity = notificationActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showFilterPopup(view);
    }
}
