/*
 * Routes a click on an episode shown inside a channel row to
 * ChannelBaseAdapter.onEpisodeItemClick. It passes the episode, its channel and the
 * ChannelViewHolder captured at construction, followed by the clicked view. Both models are fixed
 * when the listener is created, so rebinding the row to another episode or channel means setting a
 * fresh listener.
 */
package app.ui.channel.listener;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.base.channel.ChannelBaseAdapter;
import fm.welvilin.audio.radio.podcast.ui.base.channel.ChannelBaseAdapter.ChannelViewHolder;

public final class ChannelEpisodeChannelClickListener implements View.OnClickListener {

    private final ChannelBaseAdapter adapter;
    private final Episode episode;
    private final Channel channel;
    private final ChannelViewHolder holder;

    public ChannelEpisodeChannelClickListener(ChannelBaseAdapter adapter,
                                        Episode episode,
                                              Channel channel,
                                        ChannelViewHolder holder){
        this.adapter = adapter;
        this.episode = episode;
        this.channel = channel;
        this.holder  = holder;
    }

    @Override
    public final void onClick(View view) {
        adapter.onEpisodeItemClick(this.episode,
                this.channel,
                this.holder,
                view);
    }
}
