package app.channel.episode.callbacks;

import app.playback.event.ChannelIdHolder;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;

/**
 * Any channel-id event reaching here refreshes the fragment; the cid itself is not read.
 */
public final class ChannelRefreshConsumer<T> implements io.reactivex.functions.Consumer {
    public final ChannelEpisodeFragment fragment;

    public ChannelRefreshConsumer(ChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object t) {
        ChannelIdHolder it = (ChannelIdHolder) t;

        ChannelEpisodeFragment.onChannelUpdated(this.fragment);
    }
}
