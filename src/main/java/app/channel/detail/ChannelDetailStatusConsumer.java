/*
 * RxJava Consumer that casts each item to SubscribedChannelStatus and passes it to the activity's
 * onSubscriptionChanged. ChannelSettingStatusConsumer and ChannelTagsStatusConsumer do the same
 * for the settings and tags activities.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;
import io.reactivex.functions.Consumer;

public final class ChannelDetailStatusConsumer implements Consumer {
    private final ChannelDetailActivity activity;

    public ChannelDetailStatusConsumer(ChannelDetailActivity channelDetailActivity) {
        this.activity = channelDetailActivity;
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.activity.onSubscriptionChanged((SubscribedChannelStatus) obj);
    }
}
