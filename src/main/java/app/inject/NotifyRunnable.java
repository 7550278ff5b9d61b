/*
 * Runnable that captures a helper, context, message and notification id at construction and, when
 * run, calls showNotification, which builds the notification, blocking on its icon load, and posts
 * it under that id.
 */
package app.inject;

import android.content.Context;

import app.deeplink.DeepLinkInfo;

public final class NotifyRunnable implements Runnable {
    private final PushNotificationHelper helper;
    private final Context context;
    private final DeepLinkInfo message;
    private final int notificationId;

    public NotifyRunnable(PushNotificationHelper helper, Context context, DeepLinkInfo deepLinkInfo, int notificationId) {
        this.helper = helper;
        this.context = context;
        this.message = deepLinkInfo;
        this.notificationId = notificationId;
    }

    @Override
    public final void run() {
        this.helper.showNotification(this.context, this.message, this.notificationId);
    }
}
