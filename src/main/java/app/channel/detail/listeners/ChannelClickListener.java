/*
 * Click handler bound to one channel: each click on its view calls the fragment's
 * onProviderItemClick with that channel and the clicked view.
 */
package app.channel.detail.listeners;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.detail.details.ChannelDetailFragment;

public final class ChannelClickListener implements android.view.View.OnClickListener {
    /**
     * Fixed at construction, so every click reports the same channel whichever view it is set on.
     */
    private final Channel channel;
    private final ChannelDetailFragment fragment;

    public ChannelClickListener(ChannelDetailFragment channelDetailFragment, Channel channel) {
        this.fragment = channelDetailFragment;
        this.channel = channel;
    }

    @Override
    public final void onClick(android.view.View view) {
        this.fragment.onProviderItemClick(this.channel, view);
    }
}
