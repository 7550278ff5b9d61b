/*
 * RxJava predicate that passes a LoadedChannels value only once it is initialized and holds at
 * least one channel.
 */
package app.download.callbacks;

import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

/**
 * <p>
 * Returns true when channels are initialized and not empty
 */
public final class ChannelsReadyFilter<T> implements Predicate {

    public static final ChannelsReadyFilter INSTANCE = new ChannelsReadyFilter();

    @Override
    public boolean test(Object t) {
        LoadedChannels it = (LoadedChannels) t;
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Both conditions must hold, so an initialized but empty set is dropped, unlike
        // InitializedChannelsFilter.
        return it.isInitialized() && !it.isEmpty();
    }
}
