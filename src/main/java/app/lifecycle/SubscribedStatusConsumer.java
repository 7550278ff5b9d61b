/*
 * RxJava consumer that casts each emitted item to SubscribedChannelStatus and passes it to
 * reportSubscribedCount on the AppLifecycle captured at construction.
 */
package app.lifecycle;

import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;

import io.reactivex.functions.Consumer;

public final class SubscribedStatusConsumer implements Consumer {
    private final AppLifecycle app;

    public SubscribedStatusConsumer(AppLifecycle helper) {
        this.app = helper;
    }

    @Override
    public final void accept(Object o) throws Exception {
        this.app.reportSubscribedCount((SubscribedChannelStatus) o);
    }
}
