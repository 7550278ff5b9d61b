/*
 * Click handler for a channel row on the share screen; each click passes the channel, its view
 * holder and the clicked view to the adapter's toggleSelection.
 */
package app.channel.share;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.subscribed.ChannelsShareAdapter;

public final class ShareChannelClickListener implements View.OnClickListener {

    /**
     * All three references are fixed at construction, so a holder bound to another channel needs a
     * new listener.
     */
    private final ChannelsShareAdapter adapter;
    private final Channel channel;
    private final ChannelsShareAdapter.ChannelShareViewHolder viewHolder;

    public ShareChannelClickListener(ChannelsShareAdapter adapter, Channel channel, ChannelsShareAdapter.ChannelShareViewHolder viewHolder) {
        this.adapter = adapter;
        this.channel = channel;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {

        adapter.toggleSelection(channel, viewHolder, v);
    }
}
