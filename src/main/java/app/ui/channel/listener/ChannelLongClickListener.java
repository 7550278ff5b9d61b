/*
 * Shows a subscribe tooltip for the captured ChannelViewHolder on a long press, through
 * ChannelBaseAdapter.showSubscribeTooltip. It always returns true, which tells Android the long
 * click is consumed, so no ordinary click follows it.
 */
package app.ui.channel.listener;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.base.channel.ChannelBaseAdapter;
import fm.welvilin.audio.radio.podcast.ui.base.channel.ChannelBaseAdapter.ChannelViewHolder;

public final class ChannelLongClickListener implements View.OnLongClickListener {

    private final ChannelViewHolder holder;

    public ChannelLongClickListener(ChannelViewHolder holder){
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        ChannelBaseAdapter.showSubscribeTooltip(this.holder, view);
        return true;
    }
}
