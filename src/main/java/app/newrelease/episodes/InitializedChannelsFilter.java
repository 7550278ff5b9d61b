/*
 * Stateless predicate, shared through INSTANCE, that passes a LoadedChannels emission only once it
 * reports isInitialized, so downstream consumers never see a channel set that has not finished
 * initializing.
 */
package app.newrelease.episodes;

import kotlin.jvm.internal.Intrinsics;

import fm.welvilin.audio.radio.podcast.data.store.VarMapData;
import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;

public final class InitializedChannelsFilter implements io.reactivex.functions.Predicate {
    
    public static final InitializedChannelsFilter INSTANCE = new InitializedChannelsFilter();

    @Override
    public final boolean test(Object o) {
        LoadedChannels it = (LoadedChannels) o;
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.isInitialized();
    }
    
}
