/*
 * Rx predicate that keeps a NotificationInfo only when the bound notification screen's
 * isNewNotification returns true for it.
 */
package app.personal.filter;

import fm.welvilin.audio.radio.podcast.data.model.account.NotificationInfo;
import fm.welvilin.audio.radio.podcast.ui.personal.notification.NotificationActivity;

import io.reactivex.functions.Predicate;

public final class NotificationFilter implements Predicate {
    private final NotificationActivity activity;

    public NotificationFilter(NotificationActivity notificationActivity) {
        this.activity = notificationActivity;
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        // A value of any other type throws ClassCastException here rather than being filtered out.
        return this.activity.isNewNotification((NotificationInfo) obj);
    }
}
