/*
 * Forwards a click to ChannelBaseAdapter.onEpisodeLockClick with the episode and ChannelViewHolder
 * captured at construction, plus the clicked view. No channel is passed on this path, so the
 * adapter receives only the episode and the holder.
 */
package app.ui.channel.listener;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.base.channel.ChannelBaseAdapter;
import fm.welvilin.audio.radio.podcast.ui.base.channel.ChannelBaseAdapter.ChannelViewHolder;

public final class ChannelEpisodeClickListener implements View.OnClickListener {

    private final ChannelBaseAdapter adapter;
    private final Episode episode;
    private final ChannelViewHolder holder;

    public ChannelEpisodeClickListener(ChannelBaseAdapter adapter, Episode episode,
                                       ChannelViewHolder holder){
        this.adapter = adapter;
        this.episode = episode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onEpisodeLockClick(this.episode, this.holder, view);
    }
}
