/*
 * Runnable holding a helper, context, message and notification id fixed at construction. Running
 * it calls postNotification, which counts the call, honours the enabled flag and posts under that
 * id.
 */
package app.inject;

import android.content.Context;

import app.deeplink.DeepLinkInfo;

public final class RefreshNotifyRunnable implements Runnable {
    private final PushNotificationHelper helper;
    private final Context context;
    private final DeepLinkInfo message;
    private final int notificationId;

    public RefreshNotifyRunnable(PushNotificationHelper helper, Context context, DeepLinkInfo deepLinkInfo, int notificationId) {
        this.helper = helper;
        this.context = context;
        this.message = deepLinkInfo;
        this.notificationId = notificationId;
    }

    @Override
    public final void run() {
        // handleNotificationData schedules this on the helper's scheduler thread.
        this.helper.postNotification(this.context, this.message, this.notificationId);
    }
}
