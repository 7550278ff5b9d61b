/*
 * Adapts the tracking callback to the fragment: each channel passed to onChannelClicked goes
 * unchanged to logRecommendImpression. The only state kept is the fragment reference.
 */
package app.channel.detail.listeners;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.detail.details.ChannelDetailFragment;

public final class ChannelConsumer implements app.tracking.ChannelCallback {
    private final ChannelDetailFragment fragment;

    public ChannelConsumer(ChannelDetailFragment channelDetailFragment) {
        this.fragment = channelDetailFragment;
    }

    @Override
    public final void onChannelClicked(Channel channel) {
        this.fragment.logRecommendImpression(channel);
    }
}
