/*
 * Packs three values, in order, into one Triple: the Pair first, then the channel settings, then
 * the loaded channel eids. A single stateless INSTANCE is shared.
 */
package app.channel.episode.callbacks;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedChannelEids;
import fm.welvilin.audio.radio.podcast.data.store.settings.ChannelSettings;

import kotlin.Pair;
import kotlin.Triple;

import p3.u.b.p;

public final class TripleZipper<T1, T2, T3, R> implements o3.a.i0.h<Pair, ChannelSettings, LoadedChannelEids, Triple> {
    public static final TripleZipper INSTANCE = new TripleZipper<>();

    @Override
    public Triple a(Pair t1, ChannelSettings t2, LoadedChannelEids t3) {
        p.d(t1, "t1");
        p.d(t2, "t2");
        p.d(t3, "t3");
        return new Triple<>(t1, t2, t3);
    }
}
