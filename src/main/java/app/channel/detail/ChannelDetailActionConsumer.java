package app.channel.detail;

import app.channel.reducer.ChannelActions2;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;
import o3.a.i0.g;

/**
 * Passes each ChannelActions2 to onChannelLoaded. Unlike its siblings, this accept declares no
 * checked exception.
 */
public final class ChannelDetailActionConsumer implements g {
    private final ChannelDetailActivity activity;

    public ChannelDetailActionConsumer(ChannelDetailActivity channelDetailActivity) {
        this.activity = channelDetailActivity;
    }

    @Override
    public void accept(Object obj) {
        this.activity.onChannelLoaded((ChannelActions2) obj);
    }
}
