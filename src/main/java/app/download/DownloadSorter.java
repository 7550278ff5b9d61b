/*
 * Groups downloaded episodes by channel id and sorts both the episodes inside each group and the
 * groups themselves according to a chosen download order. A LinkedHashMap collects the groups,
 * each becomes a Pair of channel id and its sorted list, and the list of pairs is then sorted with
 * a group-level comparator chosen by the same ordinal mapping as the episode comparator.
 */
package app.download;

import fm.welvilin.audio.radio.podcast.data.model.DownloadEpisode;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadConstant$DownloadOrder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import unnamed.DownloadEpisodeComparator;
import unnamed.DownloadTimestampComparator;

public final class DownloadSorter {

    /**
     * Returns a new list; the input list is only iterated, not modified. Null arguments fail the
     * checks below.
     */
    public static final List<Pair<String, List<DownloadEpisode>>> groupAndSort(List<DownloadEpisode> list,
            DownloadConstant$DownloadOrder order) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        Intrinsics.checkParameterIsNotNull(order, "order");
        // group episodes by channel id, keeping first-seen order
        Map groupMap = (Map) (new LinkedHashMap());
        Iterator<DownloadEpisode> episodes = list.iterator();

        while (episodes.hasNext()) {
            Object item = episodes.next();
            String cid = ((DownloadEpisode) item).getCid();
            // Episodes without a channel id land in the group keyed "0", the same group as any
            // episode whose channel id really is "0".
            if (cid == null) {
                cid = "0";
            }

            // Example: episodes A(c1), B(c2), C(c1) give c1 -> [A, C] and c2 -> [B], with c1 first
            // because it was seen first.
            Object value = groupMap.get(cid);
            if (value == null) {
                ArrayList newList = new ArrayList();
                groupMap.put(cid, newList);
                value = newList;
            }

            ((List) value).add(item);
        }

        ArrayList groups = new ArrayList(groupMap.size());
        for (Map.Entry entry : (Set<Map.Entry>) groupMap.entrySet()) {
            Object key = entry.getKey();
            List value = (List) entry.getValue();
            // This depends on the enum's declaration order. Ordinal 1 maps to download ascending,
            // 2 to update descending, 3 to update ascending, and 0 or anything else to download
            // descending. Reordering the enum constants changes the sort.
            int ordinal = order.ordinal();
            List sorted =
                kotlin.collections.CollectionsKt.sortedWith((Iterable) value, ordinal != 1 ?
                    (ordinal != 2 ?
                        (ordinal != 3 ?
                            (Comparator) DownloadEpisodeComparator.BY_DOWNLOAD_DESC :
                            (Comparator) DownloadEpisodeComparator.BY_UPDATE_ASC
                        ) :
                        (Comparator) DownloadEpisodeComparator.BY_UPDATE_DESC
                    ) :
                    (Comparator) DownloadEpisodeComparator.BY_DOWNLOAD_ASC
                );
            groups.add(new Pair(key, sorted));
        }

        // The group comparator compares the Pair objects built above, so it comes from
        // DownloadTimestampComparator rather than the per-episode comparators; the map's insertion
        // order survives only where this comparator reports ties.
        int ordinal = order.ordinal();
        Comparator groupComparator = ordinal != 1 ?
            (ordinal != 2 ?
                (ordinal != 3 ?
                    (Comparator) DownloadTimestampComparator.BY_DOWNLOAD_DESC :
                    (Comparator) DownloadTimestampComparator.BY_UPDATE_ASC) :
                (Comparator) DownloadTimestampComparator.BY_UPDATE_DESC
            ) :
            (Comparator) DownloadTimestampComparator.BY_DOWNLOAD_ASC;
        return (List) kotlin.collections.CollectionsKt.sortedWith((Iterable) groups, groupComparator);
    }
}
