/*
 * Converts a bundle and its page tables into an EpisodeListUpdateAction, passing on the bundle's
 * own episode list and sort order unchanged together with the tables.
 */
package app.radio.episode.load;

import kotlin.jvm.internal.Intrinsics;

import android.util.SparseArray;

import fm.welvilin.audio.radio.podcast.data.model.EpisodeListBundle;

import java.util.List;

import kotlin.Pair;

public final class PairToUpdateMapper<T, R> implements io.reactivex.functions.Function<Pair<EpisodeListBundle, SparseArray<List<ChannelEpisodePage>>>, EpisodeStatusReducer.EpisodeListUpdateAction> {
    public static final PairToUpdateMapper instance = new PairToUpdateMapper();

    @Override
    public final EpisodeStatusReducer.EpisodeListUpdateAction apply(Pair<EpisodeListBundle, SparseArray<List<ChannelEpisodePage>>> pair) {
        int i;
        EpisodeListBundle episodeListBundle2 = pair.getFirst();
        // Season type is 1 for iTunes season sorting and 2 otherwise, the same test that decides
        // whether page key 1 was filled.
        if (Intrinsics.areEqual((Object) episodeListBundle2.getSortBy(), (Object) EpisodeListBundle.Companion.getSORT_BY_ITUNES_SEASON())) {
            i = 1;
        } else {
            i = 2;
        }
        return new EpisodeStatusReducer.EpisodeListUpdateAction(episodeListBundle2.getEpisodeList(), episodeListBundle2.getSortOrder(), i, (SparseArray) pair.getSecond());
    }
}
