/*
 * Zips a ChannelRecord, a DownloadEpisodes and a LoadedEpisodes into one kotlin Triple as an
 * RxJava Function3, in the shape that DownloadTripleConsumer unpacks.
 */
package app.download.callbacks;

import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

import app.tags.store.ChannelRecord;
import kotlin.Triple;
import io.reactivex.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadTripleZipper<T1, T2, T3, R> implements Function3 {

    /**
     * The zipper holds no state, so one shared instance serves every zip.
     */
    public static final DownloadTripleZipper INSTANCE = new DownloadTripleZipper();

    @Override
    public Object apply(Object t1, Object t2, Object t3) {
        ChannelRecord t1p = (ChannelRecord) t1;
        DownloadEpisodes t2p = (DownloadEpisodes) t2;
        LoadedEpisodes t3p = (LoadedEpisodes) t3;
        // Each argument is null-checked after casting, and the Triple is built only when all three
        // are present.
        Intrinsics.checkParameterIsNotNull(t1p, "t1");
        Intrinsics.checkParameterIsNotNull(t2p, "t2");
        Intrinsics.checkParameterIsNotNull(t3p, "t3");
        return new Triple(t1p, t2p, t3p);
    }
}
