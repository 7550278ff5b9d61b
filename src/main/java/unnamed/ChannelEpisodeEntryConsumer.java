/*
 * Reacts to each channel state emission for a channel episode fragment, with mode choosing between
 * two actions: mode 0 clears the fragment's pending refresh flag once the state reports
 * refreshing, and mode 1 hands the whole state to the fragment's static state handler.
 */
package unnamed;

import app.core.audio.radio.podcast.data.store.channel.ChannelActions;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;

import io.reactivex.functions.Consumer;

public final class ChannelEpisodeEntryConsumer<T> implements Consumer<ChannelActions> {
    public final int mode;
    public final Object target;

    public ChannelEpisodeEntryConsumer(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(ChannelActions it) {
        // Any mode other than 0 or 1 throws a NullPointerException when a state arrives.
        switch (mode) {
            case 0: {
                if (it.refreshing) {
                    ((ChannelEpisodeFragment) target).pendingRefresh = false;
                }
                return;
            }
            case 1: {
                ChannelEpisodeFragment fragment = (ChannelEpisodeFragment) target;
                ChannelEpisodeFragment.handleChannelState(fragment, it);
                return;
            }
            default: {
                throw null;
            }
        }
    }
}
