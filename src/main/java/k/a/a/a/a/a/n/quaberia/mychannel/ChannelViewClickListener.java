/*
 * Click listener that asks the adapter to show the operation menu for the stored view holder and
 * channel, and passes the clicked view as well.
 */
package k.a.a.a.a.a.n.quaberia.mychannel;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.mychannel.MyChannelAdapter;

public final class ChannelViewClickListener implements View.OnClickListener {
    private final Channel channel;
    private final MyChannelAdapter adapter;
    private final MyChannelAdapter.ChannelViewHolder holder;

    public ChannelViewClickListener(MyChannelAdapter myChannelAdapter, MyChannelAdapter.ChannelViewHolder channelViewHolder, Channel channel) {
        this.adapter = myChannelAdapter;
        this.holder = channelViewHolder;
        this.channel = channel;
    }

    @Override
    public final void onClick(View view) {
        // The holder and channel are fixed at construction; only the view changes from one click
        // to the next.
        this.adapter.showOperationMenu(this.holder, this.channel, view);
    }
}
