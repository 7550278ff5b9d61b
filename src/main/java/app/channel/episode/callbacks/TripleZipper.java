package app.channel.episode.callbacks;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedChannelEids;
import fm.welvilin.audio.radio.podcast.data.store.settings.ChannelSettings;

import kotlin.Pair;
import kotlin.Triple;

import kotlin.jvm.internal.Intrinsics;

public final class TripleZipper<T1, T2, T3, R> implements io.reactivex.functions.Function3<Pair, ChannelSettings, LoadedChannelEids, Triple> {
    public static final TripleZipper INSTANCE = new TripleZipper<>();

    @Override
    public Triple a(Pair t1, ChannelSettings t2, LoadedChannelEids t3) {
        Intrinsics.checkParameterIsNotNull(t1, "t1");
        Intrinsics.checkParameterIsNotNull(t2, "t2");
        Intrinsics.checkParameterIsNotNull(t3, "t3");
        return new Triple<>(t1, t2, t3);
    }
}
