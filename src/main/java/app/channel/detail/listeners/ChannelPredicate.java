/*
 * RxJava predicate that asks the fragment whether each item is not its current channel and returns
 * that answer unchanged.
 */
package app.channel.detail.listeners;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.detail.details.ChannelDetailFragment;
import io.reactivex.functions.Predicate;

public final class ChannelPredicate implements Predicate {
    private final ChannelDetailFragment fragment;

    public ChannelPredicate(ChannelDetailFragment channelDetailFragment) {
        this.fragment = channelDetailFragment;
    }

    /**
     * An item that is not a Channel fails the cast with ClassCastException before the fragment is
     * asked.
     */
    @Override
    public final boolean test(Object obj) throws Exception {
        return this.fragment.isNotCurrentChannel((Channel) obj);
    }
}
