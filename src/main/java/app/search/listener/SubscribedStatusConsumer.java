/*
 * Receives status updates from an RxJava stream, casts each to SubscribedChannelStatus and hands
 * it to the held SearchActivity's updateSubscribedCids, so that activity gets every emitted status
 * in order.
 */
package app.search.listener;

import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import fm.welvilin.audio.radio.podcast.ui.search.SearchActivity;

import io.reactivex.functions.Consumer;

public final class SubscribedStatusConsumer implements Consumer {

    private final SearchActivity activity;

    public SubscribedStatusConsumer(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object object) throws Exception {
        activity.updateSubscribedCids((SubscribedChannelStatus) object);
    }
}
