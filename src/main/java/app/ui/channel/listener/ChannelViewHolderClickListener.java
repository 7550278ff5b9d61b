/*
 * Sends a click on a row's subscribe control to ChannelBaseAdapter.onSubscribeClick, passing the
 * ChannelViewHolder, the channel, the BaseViewHolder and the clicked view. All four are fixed at
 * construction. ChannelSubscribeAnimator is built from the same combination of adapter, channel
 * and both holder types.
 */
package app.ui.channel.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.base.channel.ChannelBaseAdapter;
import fm.welvilin.audio.radio.podcast.ui.base.channel.ChannelBaseAdapter.ChannelViewHolder;

public final class ChannelViewHolderClickListener implements View.OnClickListener {

    private final ChannelBaseAdapter adapter;
    private final ChannelViewHolder holder;
    private final Channel channel;
    private final BaseViewHolder baseHolder;

    public ChannelViewHolderClickListener(ChannelBaseAdapter adapter, ChannelViewHolder holder,
                                          Channel channel, BaseViewHolder baseHolder){
        this.adapter = adapter;
        this.holder = holder;
        this.channel = channel;
        this.baseHolder = baseHolder;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onSubscribeClick(holder, this.channel, this.baseHolder, view);
    }
}
