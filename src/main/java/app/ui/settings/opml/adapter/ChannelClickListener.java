/*
 * Row click listener for OpmlSelectChannelAdapter that calls onChannelClick with the channel and
 * holder fixed at construction and the clicked view; the argument order is channel, holder, view,
 * unlike ChannelCheckedListener.
 */
package app.ui.settings.opml.adapter;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.settings.opml.OpmlSelectChannelAdapter;

public final class ChannelClickListener implements View.OnClickListener {
    private final OpmlSelectChannelAdapter adapter;
    private final Channel channel;
    private final OpmlSelectChannelAdapter.ChannelViewHolder holder;

    public ChannelClickListener(OpmlSelectChannelAdapter adapter, Channel channel, OpmlSelectChannelAdapter.ChannelViewHolder holder) {
        this.adapter = adapter;
        this.channel = channel;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        adapter.onChannelClick(channel, holder, view);
    }
}
