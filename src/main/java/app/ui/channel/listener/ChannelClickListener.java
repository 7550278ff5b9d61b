/*
 * Sends a click on a channel row to ChannelBaseAdapter.onChannelClick, together with the channel
 * and ChannelViewHolder captured when the listener was built. Both are fixed at construction, so a
 * row rebound to another channel needs a new listener to report it.
 */
package app.ui.channel.listener;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.base.channel.ChannelBaseAdapter;
import fm.welvilin.audio.radio.podcast.ui.base.channel.ChannelBaseAdapter.ChannelViewHolder;

public final class ChannelClickListener implements View.OnClickListener {

    private final ChannelBaseAdapter adapter;
    private final Channel channel;
    private final ChannelViewHolder holder;

    public ChannelClickListener(ChannelBaseAdapter adapter, Channel channel,
                                ChannelViewHolder holder){
        this.adapter = adapter;
        this.channel = channel;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onChannelClick(channel, holder, view);
    }
}
