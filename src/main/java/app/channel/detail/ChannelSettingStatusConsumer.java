/*
 * Implements g: accept casts each item to SubscribedChannelStatus and passes it to the activity's
 * onSubscribedStatusChanged. Exceptions from that call propagate out of accept.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelSettingActivity;
import o3.a.i0.g;

public final class ChannelSettingStatusConsumer implements g {
    private final ChannelSettingActivity activity;

    public ChannelSettingStatusConsumer(ChannelSettingActivity channelSettingActivity) {
        this.activity = channelSettingActivity;
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.activity.onSubscribedStatusChanged((SubscribedChannelStatus) obj);
    }
}
