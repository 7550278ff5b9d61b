/*
 * Rx consumer that passes each loaded NotificationInfoBundle to the notification screen it was
 * built with, so that screen handles the result of a load.
 */
package app.personal.filter;

import fm.welvilin.audio.radio.podcast.data.model.account.NotificationInfoBundle;
import fm.welvilin.audio.radio.podcast.ui.personal.notification.NotificationActivity;

import io.reactivex.functions.Consumer;

public final class NotificationBundleConsumer implements Consumer {
    private final NotificationActivity activity;

    public NotificationBundleConsumer(NotificationActivity notificationActivity) {
        this.activity = notificationActivity;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // A value that is not a NotificationInfoBundle fails this cast with ClassCastException.
        this.activity.onNotificationsLoaded((NotificationInfoBundle) obj);
    }
}
