/*
 * RxJava predicate that lets through only LoadedChannels maps that hold at least one entry.
 */
package app.settings.listeners;

import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;
import io.reactivex.functions.Predicate;

import java.util.Map;

public final class NonEmptyChannelsFilter<T> implements Predicate {

    public static final NonEmptyChannelsFilter INSTANCE = new NonEmptyChannelsFilter<>();

    public NonEmptyChannelsFilter() {
        super();
    }

    @Override
    public boolean test(Object o) {
        // Any other item type fails the cast with ClassCastException, and a null item makes the
        // parameter check throw instead of returning false.
        Map it = (LoadedChannels) o;
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
        return !it.isEmpty();
    }
}
