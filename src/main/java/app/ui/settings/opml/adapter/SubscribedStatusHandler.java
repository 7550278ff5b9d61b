/*
 * RxJava consumer that casts each emitted value to SubscribedChannelStatus and passes it to
 * setSubscribedCids on the OpmlSelectChannelActivity fixed at construction; a value of another
 * type fails the cast.
 */
package app.ui.settings.opml.adapter;

import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import fm.welvilin.audio.radio.podcast.ui.settings.opml.OpmlSelectChannelActivity;

import io.reactivex.functions.Consumer;

public final class SubscribedStatusHandler implements Consumer {
    private final OpmlSelectChannelActivity activity;

    public SubscribedStatusHandler(OpmlSelectChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        activity.setSubscribedCids((SubscribedChannelStatus) obj);
    }
}
