/*
 * Filters combined Triple emissions whose first element is a Pair with channel actions as its
 * second value, and whose third element is loaded channel ids. HAS_COVER_FILTER passes only
 * emissions whose channel is set; INITIALIZED_FILTER passes only those whose ids are initialized.
 */
package unnamed;

import app.core.audio.radio.podcast.data.store.channel.ChannelActions;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedChannelEids;

import io.reactivex.functions.Predicate;
import kotlin.Pair;
import kotlin.Triple;

public final class LoadedChannelFilter<T> implements Predicate<T> {
    public static final LoadedChannelFilter HAS_COVER_FILTER = new LoadedChannelFilter<>(0);
    public static final LoadedChannelFilter INITIALIZED_FILTER = new LoadedChannelFilter<>(1);
    public final int mode;

    public LoadedChannelFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean test(T it) {
        switch (mode) {
            case 0: {
                // The casts assume that Triple shape, and any other item throws a
                // ClassCastException.
                Triple triple = (Triple) it;
                return ((ChannelActions) ((Pair) triple.getFirst()).getSecond()).channel != null;
            }
            case 1: {
                Triple triple = (Triple) it;
                return ((LoadedChannelEids) triple.getThird()).isInitialized();
            }
            default: {
                throw null;
            }
        }
    }
}
