/*
 * Adapts the channel event callback so each channel it reports is passed to the fragment's
 * reportChannelImpression, keeping the adapter free of direct calls into the fragment.
 */
package search.channel.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.search.channel.SearchChannelsFragment;

import app.tracking.ChannelCallback;

public final class ChannelSelectListener implements ChannelCallback {
    private final SearchChannelsFragment fragment;

    public ChannelSelectListener(SearchChannelsFragment searchChannelsFragment) {
        this.fragment = searchChannelsFragment;
    }

    @Override
    public final void onChannelEvent(Channel channel) {
        this.fragment.reportChannelImpression(channel);
    }
}
