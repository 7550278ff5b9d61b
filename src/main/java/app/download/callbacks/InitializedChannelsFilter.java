/*
 * RxJava predicate that passes a LoadedChannels value once it is initialized, whether or not it
 * holds any channels.
 */
package app.download.callbacks;

import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

/**
 * <p>
 * Returns true when channels are initialized
 */
public final class InitializedChannelsFilter<T> implements Predicate {

    public static final InitializedChannelsFilter INSTANCE = new InitializedChannelsFilter();

    @Override
    public boolean test(Object t) {
        LoadedChannels it = (LoadedChannels) t;
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Unlike ChannelsReadyFilter, an initialized but empty set passes here.
        return it.isInitialized();
    }
}
