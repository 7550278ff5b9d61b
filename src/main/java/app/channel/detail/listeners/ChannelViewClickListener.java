/*
 * Click handler bound to one channel at construction; each click calls the fragment's
 * onProviderClick with that channel and the view that was clicked.
 */
package app.channel.detail.listeners;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.detail.details.ChannelDetailFragment;

public final class ChannelViewClickListener implements android.view.View.OnClickListener {
    /**
     * Stays the same for the listener's lifetime, so a view that must report a different channel
     * needs a new listener.
     */
    private final Channel channel;
    private final ChannelDetailFragment fragment;

    public ChannelViewClickListener(ChannelDetailFragment channelDetailFragment, Channel channel) {
        this.fragment = channelDetailFragment;
        this.channel = channel;
    }

    @Override
    public final void onClick(android.view.View view) {
        this.fragment.onProviderClick(this.channel, view);
    }
}
