/*
 * Maps a map of listening details to a read-only list of ChannelListeningStats, one per entry, in
 * the map's iteration order. Keys are ignored; only the values supply group id, channel title,
 * cover URL and listen time.
 */
package k.a.a.a.a.a.n.stats;

import fm.welvilin.audio.radio.podcast.data.model.stats.ChannelListeningStats;

import app.listening.details.ListeningDetailsData;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelStatsMapper<T, R> implements Function<T, R> {
    public static final ChannelStatsMapper INSTANCE = new ChannelStatsMapper();

    @Override
    public final Object apply(Object obj) {
        Map map = (Map) obj;
        Intrinsics.checkParameterIsNotNull(map, "details");
        Collection arrayList = new ArrayList(map.size());
        for (Map.Entry value : (Set<Map.Entry>) map.entrySet()) {
            ListeningDetailsData listeningDetailsData = (ListeningDetailsData) value.getValue();
            arrayList.add(
                    new ChannelListeningStats(listeningDetailsData.groupData.groupId, listeningDetailsData.channel.getTitle(), listeningDetailsData.channel.getCoverUrl(), listeningDetailsData.groupData.listenTime / 1000, 0L));
        }
        return kotlin.collections.CollectionsKt.toList((Iterable) (List) arrayList);
    }
}
