/*
 * Turns channel-id-keyed GroupData into ListeningDetailsData, first from channels in the content
 * cache and then from the remote API for the rest. Cached channels are used only when both id and
 * title are non-empty. Any id left unresolved, including an empty key, is joined into one
 * comma-separated request. The network call runs on the io scheduler, and ChannelMapFunction
 * merges its result into the map of cached hits. Example: with keys a, b and c where only a is
 * cached completely, the request asks for b and c, and the emitted map holds all three.
 */
package app.stats.listening;

import android.text.TextUtils;

import app.data.ResultRegionMapper;
import app.listening.details.GroupData;
import app.listening.details.ListeningDetailsData;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class GroupedChannelsFunction<T, R> implements Function {
    public final ListeningDataManager dataStore;

    public GroupedChannelsFunction(ListeningDataManager listeningDataManager) {
        this.dataStore = listeningDataManager;
    }

    @Override
    public Object apply(Object o) {
        Map<String, GroupData> groupData = (Map<String, GroupData>) o;
        Intrinsics.checkParameterIsNotNull(groupData, "groupData");
        // Starts with every key; each cache hit removes its key, so what remains must be fetched.
        Set unCached = new HashSet(groupData.keySet());
        HashMap map = new HashMap();
        for (Map.Entry<String, GroupData> entry : groupData.entrySet()) {
            Channel channel = null;
            String key = entry.getKey();
            if (!TextUtils.isEmpty(key)) {
                Channel cachedChannel = this.dataStore.contentCache.getChannel(key);
                boolean complete = true;
                if (cachedChannel != null) {
                    // only a cached channel with id and title counts
                    if (TextUtils.isEmpty(cachedChannel.getCid()) || TextUtils.isEmpty(cachedChannel.getTitle())) {
                        complete = false;
                    }
                    if (complete) {
                        channel = cachedChannel;
                    }
                }
            }
            if (channel != null) {
                unCached.remove(entry.getKey());
                map.put(entry.getKey(), new ListeningDetailsData((GroupData) entry.getValue(), channel));
            }
        }
        // When every key was a cache hit, no request is made and the cached map is emitted as is.
        if (!unCached.isEmpty()) {
            return this.dataStore.dataManager.welvilinApi.getChannels(TextUtils.join(",", unCached)).map(ResultRegionMapper.INSTANCE).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(new ChannelMapFunction(map, groupData));
        }
        return io.reactivex.Observable.just(map);
    }
}
