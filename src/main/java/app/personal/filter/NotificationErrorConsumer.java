/*
 * Stateless Rx error consumer that casts each error to Throwable and passes it to the notification
 * screen's static logLoadError.
 */
package app.personal.filter;

import fm.welvilin.audio.radio.podcast.ui.personal.notification.NotificationActivity;

import io.reactivex.functions.Consumer;

public final class NotificationErrorConsumer implements Consumer {
    /**
     * One shared instance is enough because the consumer keeps no fields.
     */
    public static final NotificationErrorConsumer INSTANCE = new NotificationErrorConsumer();

    private NotificationErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        NotificationActivity.logLoadError((Throwable) obj);
    }
}
