/*
 * Shared predicate that lets a LoadedChannels through only when, treated as a Map, it holds at
 * least one entry; a null value fails the Kotlin parameter check.
 */
package app.community.create.listeners;

import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;

import io.reactivex.functions.Predicate;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class NonEmptyChannelsPredicate<T> implements Predicate {
    public static final NonEmptyChannelsPredicate instance = new NonEmptyChannelsPredicate();

    @Override
    public boolean test(Object o) {
        Map it = (LoadedChannels) o;
        Intrinsics.checkParameterIsNotNull(it, "it");
        return !it.isEmpty();
    }
}
