/*
 * Builds the page tables for one fetched episode bundle. It first renumbers the episodes through
 * the fetch action. It then groups them into season pages, only when the bundle is sorted by
 * iTunes season, and into release pages by blocks of 20 index values. It returns the bundle paired
 * with the tables. The renumbering must come first because every page range is read from getIndex.
 */
package app.radio.episode.load;

import kotlin.jvm.internal.Intrinsics;

import android.util.SparseArray;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.EpisodeListBundle;

import app.live.room.setup.broadcaster.CollectionUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

import unnamed.EpisodeReleaseDateComparator;

public final class EpisodeBundleToPagesMapper<T, R> implements io.reactivex.functions.Function<EpisodeListBundle, Pair<EpisodeListBundle, SparseArray<List<ChannelEpisodePage>>>> {
    public final EpisodeBundleTransformer transformer;

    public EpisodeBundleToPagesMapper(EpisodeBundleTransformer episodeBundleTransformer) {
        this.transformer = episodeBundleTransformer;
    }

    @Override
    public final Pair<EpisodeListBundle, SparseArray<List<ChannelEpisodePage>>> apply(EpisodeListBundle episodeListBundle) {
        EpisodeStatusReducer.EpisodeFetchAction fetchAction = this.transformer.fetchAction;
        EpisodeListBundle episodeListBundle2 = episodeListBundle;
        ArrayList<Episode> arrayList = new ArrayList<>(episodeListBundle2.getEpisodeList());
        // Sort order 0 reverses the working copy before numbering, so index 1 goes to the last
        // episode of the bundle's list; other orders number in list order.
        if (episodeListBundle2.getSortOrder() == 0) {
            CollectionUtils.reverse(arrayList);
        }
        // For season sorting, seasonIndex records each episode's position in the possibly reversed
        // list. The copy is then re-sorted oldest first, so the plain index follows release date
        // and the oldest episode gets index 1.
        if (Intrinsics.areEqual((Object) episodeListBundle2.getSortBy(), (Object) EpisodeListBundle.Companion.getSORT_BY_ITUNES_SEASON())) {
            int i = 0;
            for (Episode episode : arrayList) {
                i++;
                episode.setSeasonIndex(i);
            }
            kotlin.collections.CollectionsKt.sortWith(arrayList, (Comparator) EpisodeReleaseDateComparator.OLDEST_FIRST);
            fetchAction.updateEpisodeIndex(arrayList);
        } else {
            fetchAction.updateEpisodeIndex(arrayList);
        }
        EpisodeStatusReducer.EpisodeFetchAction fetchAction2 = this.transformer.fetchAction;
        // Key 1 holds the season pages, key 2 the release pages
        SparseArray<List<ChannelEpisodePage>> sparseArray2 = new SparseArray<>();
        List<Episode> episodeList2 = episodeListBundle2.getEpisodeList();
        ArrayList arrayList2 = new ArrayList(episodeList2);
        if (Intrinsics.areEqual((Object) episodeListBundle2.getSortBy(), (Object) EpisodeListBundle.Companion.getSORT_BY_ITUNES_SEASON())) {
            int sortOrder = episodeListBundle2.getSortOrder();
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            // Groups by iTunes season in a LinkedHashMap, so seasons keep the order of their first
            // episode in the bundle's list and each group keeps list order.
            for (Object obj : arrayList2) {
                Integer itunesSeason = ((Episode) obj).getItunesSeason();
                Object obj2 = linkedHashMap.get(itunesSeason);
                if (obj2 == null) {
                    obj2 = new ArrayList();
                    linkedHashMap.put(itunesSeason, obj2);
                }
                ((List) obj2).add(obj);
            }
            Set<Map.Entry> entrySet = linkedHashMap.entrySet();
            ArrayList arrayList3 = new ArrayList(linkedHashMap.size());
            for (Map.Entry entry : entrySet) {
                List list = (List) entry.getValue();
                // Each season page spans the index of its first and last episode in list order; a
                // season with one episode gives equal ends, e.g. a lone index 12 in season 3 makes
                // page (12, 12, 3, sortOrder).
                int startIndex = ((Episode) list.get(0)).getIndex();
                arrayList3.add(new ChannelEpisodePage(startIndex, list.size() > 1 ? ((Episode) kotlin.collections.CollectionsKt.last(list)).getIndex() : startIndex, ((Number) entry.getKey()).intValue(), sortOrder));
            }
            sparseArray2.put(1, kotlin.collections.CollectionsKt.toList(arrayList3));
            // Release pages are built from release-date order. Sort order 0 gives newest first, so
            // each page runs from its higher index down to its lower one.
            if (episodeListBundle2.getSortOrder() == 0) {
                kotlin.collections.CollectionsKt.sortWith(arrayList2, (Comparator) EpisodeReleaseDateComparator.NEWEST_FIRST);
            } else {
                kotlin.collections.CollectionsKt.sortWith(arrayList2, (Comparator) EpisodeReleaseDateComparator.OLDEST_FIRST);
            }
            sparseArray2.put(2, fetchAction2.getReleasePage(arrayList2, episodeListBundle2.getSortOrder()));
        } else {
            // Without season sorting only key 2 is filled, built from the bundle's list order, and
            // key 1 stays absent.
            sparseArray2.put(2, fetchAction2.getReleasePage(arrayList2, episodeListBundle2.getSortOrder()));
        }
        return new Pair<>(episodeListBundle2, sparseArray2);
    }
}
