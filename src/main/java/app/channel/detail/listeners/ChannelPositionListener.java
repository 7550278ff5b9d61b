/*
 * Routes both position callbacks of the tracking listener to the fragment's logChannelImpression,
 * passing the view, channel and position unchanged.
 */
package app.channel.detail.listeners;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.detail.details.ChannelDetailFragment;

public final class ChannelPositionListener implements app.tracking.ChannelPositionListener {
    private final ChannelDetailFragment fragment;

    public ChannelPositionListener(ChannelDetailFragment channelDetailFragment) {
        this.fragment = channelDetailFragment;
    }

    /**
     * View, channel and position i go straight through with no adjustment or check, so a null
     * channel or view reaches the fragment as is.
     */
    @Override
    public final void onChannelPosition(android.view.View view, Channel channel, int i) {
        this.fragment.logChannelImpression(view, channel, i);
    }

    /** The adapter's position click reports the same impression. */
    @Override
    public final void onChannelPositionClick(android.view.View view, Channel channel, int i) {
        onChannelPosition(view, channel, i);
    }
}
