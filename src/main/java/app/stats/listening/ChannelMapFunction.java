/*
 * Keeps only the fetched channels whose id is a key in channelData and pairs each with its
 * GroupData as a ListeningDetailsData keyed by channel id. It then copies those pairs into
 * channelCache and returns that same map, so entries already in it are kept unless a fetched
 * channel has the same id.
 */
package app.stats.listening;

import app.listening.details.GroupData;
import app.listening.details.ListeningDetailsData;
import app.live.room.setup.broadcaster.CollectionUtils;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ChannelMapFunction<T, R> implements Function<T, R> {
    /**
     * Group data keyed by channel id; its keys decide which fetched channels are kept.
     */
    public final Map channelData;
    /**
     * Map that receives the new pairs and is returned by apply, so callers get the map they passed
     * in, now extended.
     */
    public final HashMap channelCache;

    public ChannelMapFunction(HashMap hashMap, Map map) {
        this.channelCache = hashMap;
        this.channelData = map;
    }

    @Override
    public Object apply(Object o) {
        List<Channel> list = (List<Channel>) o;
        Intrinsics.checkParameterIsNotNull(list, "channels");
        HashMap cache = this.channelCache;
        List<Channel> filtered = new ArrayList<>();
        for (Channel it : list) {
            Map data = this.channelData;
            Intrinsics.checkExpressionValueIsNotNull((Object) it, "it");
            // Channels whose id is not a key in channelData are dropped, so an empty result leaves
            // channelCache unchanged.
            if (data.containsKey(it.getCid())) {
                filtered.add(it);
            }
        }
        int capacity = CollectionUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault((Iterable) filtered, 10));
        // Capacity is never below 16; two channels with the same id keep only the later one.
        Map destination = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Channel it : filtered) {
            Intrinsics.checkExpressionValueIsNotNull((Object) it, "it");
            String cid = it.getCid();
            Map data = this.channelData;
            Intrinsics.checkExpressionValueIsNotNull((Object) it, "it");
            GroupData groupData = (GroupData) data.get(it.getCid());
            // Only a key that is present but mapped to null reaches the else branch, which throws.
            if (groupData != null) {
                destination.put(cid, new ListeningDetailsData(groupData, it));
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        cache.putAll(destination);
        return this.channelCache;
    }
}
