/*
 * Implements the channel position callback by forwarding the view, channel and position to
 * onSubscribeClick, which is how subscribe taps in the list reach the channel search fragment.
 */
package search.channel.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.search.channel.SearchChannelsFragment;

import app.tracking.ChannelPositionListener;

public final class ChannelViewClickListener implements ChannelPositionListener {
    private final SearchChannelsFragment fragment;

    public ChannelViewClickListener(SearchChannelsFragment searchChannelsFragment) {
        this.fragment = searchChannelsFragment;
    }

    @Override
    public final void onChannelPosition(View view, Channel channel, final int i) {
        this.fragment.onSubscribeClick(view, channel, i);
    }
}
