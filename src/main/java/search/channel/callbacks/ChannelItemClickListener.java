/*
 * Implements the channel position callback by sending the view, channel and position straight to
 * the fragment's onFavoriteClick, so the list adapter needs no direct reference to fragment logic.
 */
package search.channel.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.search.channel.SearchChannelsFragment;

import app.tracking.ChannelPositionListener;

public final class ChannelItemClickListener implements ChannelPositionListener {
    private final SearchChannelsFragment fragment;

    public ChannelItemClickListener(SearchChannelsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChannelPosition(View view, Channel channel, final int i) {
        this.fragment.onFavoriteClick(view, channel, i);
    }
}
