/*
 * RxJava filter that passes a LoadedChannels update only when it holds at least one channel, so
 * empty results never reach subscribers.
 */
package app.channel.tag;

import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class NonEmptyChannelsPredicate<T> implements Predicate<LoadedChannels> {

    public static final NonEmptyChannelsPredicate INSTANCE = new NonEmptyChannelsPredicate<>();

    @Override
    public boolean test(LoadedChannels loadedChannels) {
        // A null argument fails here with a named-parameter error rather than later at isEmpty.
        Intrinsics.checkParameterIsNotNull(loadedChannels, "it");
        return !loadedChannels.isEmpty();
    }
}
