/*
 * Adapts the channel event callback to the channel search fragment, so each channel reported by
 * onChannelEvent is passed straight to logChannelSubscribed.
 */
package search.channel.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.search.channel.SearchChannelsFragment;

import app.tracking.ChannelCallback;

public final class ChannelClickListener implements ChannelCallback {
    private final SearchChannelsFragment fragment;

    public ChannelClickListener(SearchChannelsFragment searchChannelsFragment) {
        this.fragment = searchChannelsFragment;
    }

    @Override
    public final void onChannelEvent(Channel channel) {
        this.fragment.logChannelSubscribed(channel);
    }
}
