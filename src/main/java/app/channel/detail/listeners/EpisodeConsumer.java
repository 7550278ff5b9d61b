/*
 * RxJava consumer that casts each emitted item to ChannelActions2 and hands it to the fragment's
 * onChannelLoaded; any other item type fails with ClassCastException inside accept.
 */
package app.channel.detail.listeners;

import app.channel.reducer.ChannelActions2;
import fm.welvilin.audio.radio.podcast.ui.detail.details.ChannelDetailFragment;
import io.reactivex.functions.Consumer;

public final class EpisodeConsumer implements Consumer {
    private final ChannelDetailFragment fragment;

    public EpisodeConsumer(ChannelDetailFragment channelDetailFragment) {
        this.fragment = channelDetailFragment;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.fragment.onChannelLoaded((ChannelActions2) obj);
    }
}
