/*
 * Stateless BiFunction that pairs a ChannelRecord with a LoadedEpisodes into a kotlin Pair, in
 * that order, so a reactive combine step can deliver both values together; the shared INSTANCE
 * serves every caller.
 */
package app.newrelease.episodes;

import kotlin.jvm.internal.Intrinsics;

import app.tags.store.ChannelRecord;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

import kotlin.Pair;

public final class EpisodeTagPairZipper implements io.reactivex.functions.BiFunction<ChannelRecord, LoadedEpisodes, Pair<ChannelRecord, LoadedEpisodes>> {
    
    public static final EpisodeTagPairZipper INSTANCE = new EpisodeTagPairZipper();

    @Override // io.reactivex.functions.BiFunction
    public Pair<ChannelRecord, LoadedEpisodes> apply(ChannelRecord o, LoadedEpisodes o2) {
        ChannelRecord t1 = (ChannelRecord) o;
        LoadedEpisodes t2 = (LoadedEpisodes) o2;
        // Null arguments fail the Kotlin parameter checks before the pair is built.
        Intrinsics.checkParameterIsNotNull(t1, "t1");
        Intrinsics.checkParameterIsNotNull(t2, "t2");
        return new Pair<>(t1, t2);
    }
}
