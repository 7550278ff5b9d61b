/*
 * RxJava consumer that casts each item to a raw android.util.Pair and hands it to the fragment's
 * onTagsLoaded. The pair's element types are not checked here.
 */
package app.channel.detail.listeners;

import fm.welvilin.audio.radio.podcast.ui.detail.details.ChannelDetailFragment;
import io.reactivex.functions.Consumer;

public final class PairConsumer implements Consumer {
    private final ChannelDetailFragment fragment;

    public PairConsumer(ChannelDetailFragment channelDetailFragment) {
        this.fragment = channelDetailFragment;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.fragment.onTagsLoaded((android.util.Pair) obj);
    }
}
