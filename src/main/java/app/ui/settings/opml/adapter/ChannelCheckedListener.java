/*
 * Binds one row's checkbox in OpmlSelectChannelAdapter to that row's channel. Each check change
 * calls onChannelChecked with the view holder and Channel captured at construction, plus the
 * button and its new state. Because the channel is captured, a holder rebound to another channel
 * needs a new listener.
 */
package app.ui.settings.opml.adapter;

import android.widget.CompoundButton;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.settings.opml.OpmlSelectChannelAdapter;

public final class ChannelCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final OpmlSelectChannelAdapter adapter;
    private final OpmlSelectChannelAdapter.ChannelViewHolder holder;
    private final Channel channel;

    public ChannelCheckedListener(OpmlSelectChannelAdapter adapter, OpmlSelectChannelAdapter.ChannelViewHolder holder, Channel channel) {
        this.adapter = adapter;
        this.holder = holder;
        this.channel = channel;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        adapter.onChannelChecked(holder, channel, button, isChecked);
    }
}
