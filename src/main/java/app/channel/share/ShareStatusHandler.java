/*
 * Consumer bound to one ChannelsShareActivity that casts each received value to
 * SubscribedChannelStatus and hands it to onSubscribedStatus; a value of another type fails with
 * ClassCastException.
 */
package app.channel.share;

import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import fm.welvilin.audio.radio.podcast.ui.subscribed.ChannelsShareActivity;

import o3.a.i0.Consumer;

public final class ShareStatusHandler implements Consumer {
    private final ChannelsShareActivity activity;

    public ShareStatusHandler(ChannelsShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        activity.onSubscribedStatus((SubscribedChannelStatus) obj);
    }
}
