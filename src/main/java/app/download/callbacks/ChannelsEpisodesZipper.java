/*
 * Combines one LoadedChannels and one LoadedEpisodes into a kotlin Pair, with channels first, for
 * use as an RxJava BiFunction. EpisodeChannelFixer reads the pair back in that order.
 */
package app.download.callbacks;

import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

import kotlin.Pair;

import io.reactivex.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;

/**
 * <p>
 * channels and episode query data zip
 */
public final class ChannelsEpisodesZipper<T1, T2, R> implements BiFunction {

    public static final ChannelsEpisodesZipper INSTANCE = new ChannelsEpisodesZipper();

    @Override
    public Object apply(Object t1, Object t2) {
        // Other argument types fail here with ClassCastException, and the null checks below reject
        // a null argument before the Pair is built.
        LoadedChannels t1p = (LoadedChannels) t1;
        LoadedEpisodes t2p = (LoadedEpisodes) t2;
        Intrinsics.checkParameterIsNotNull(t1p, "t1");
        Intrinsics.checkParameterIsNotNull(t2p, "t2");
        return new Pair(t1p, t2p);
    }
}
