/*
 * Keeps a LoadedChannels map keyed by cid in step with incoming data. merge only refreshes entries
 * the map already has: it moves the stored realtime model onto the incoming channel and then
 * overwrites the stored one. rebuild replaces the whole contents with one channel per sync status,
 * reusing the stored objects where they exist. Both build a LinkedHashMap so entries keep their
 * input order.
 */
package app.channel.reducer;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.live.room.setup.broadcaster.CollectionUtils;
import app.sync.state.ChannelStatus;
import app.sync.state.SyncState;

public final class ChannelUtilsKt {

    // Placeholder for channels that are not loaded yet; filtered out while merging
    public static final Channel EMPTY_CHANNEL;

    static {
        Channel channel = new Channel();
        channel.setCid("");
        EMPTY_CHANNEL = channel;
    }

    public static final void merge(LoadedChannels rebuild, Map<String, ? extends Channel> channels) {
        ArrayList<Channel> list = new ArrayList<>(CollectionUtils.sizeOrDefault(channels.values(), 10));
        for (Channel channel : channels.values()) {
            // A channel whose cid is not already stored is swapped for EMPTY_CHANNEL and filtered
            // out below, so merge never adds cids. Example: the store holds {a} and the input is
            // {a, b}; only a is replaced.
            Channel loaded = (Channel) rebuild.get(channel.getCid());
            if (loaded != null) {
                channel.setRealtimeChannelModel(loaded.getRealtimeChannelModel());
            } else {
                channel = EMPTY_CHANNEL;
            }
            list.add(channel);
        }
        ArrayList<Channel> filtered = new ArrayList<>();
        for (Channel channel : list) {
            if (!Objects.equals(channel, EMPTY_CHANNEL)) {
                filtered.add(channel);
            }
        }
        int capacity = CollectionUtils.mapCapacity(CollectionUtils.sizeOrDefault(filtered, 10));
        // Capacity never goes below 16, even for empty input.
        Map<String, Channel> map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Channel channel : filtered) {
            map.put(channel.getCid(), channel);
        }
        // putAll overwrites only the matched cids. Stored channels missing from the input stay as
        // they were.
        rebuild.putAll(map);
    }

    public static final void rebuild(LoadedChannels rebuild, Collection<ChannelStatus> statuses) {
        ArrayList<Channel> list = new ArrayList<>(CollectionUtils.sizeOrDefault(statuses, 10));
        for (ChannelStatus status : statuses) {
            // Reusing the stored object keeps its other fields. Only cid and realtime model are
            // replaced, and a new Channel is made only for cids not yet stored.
            Channel channel = (Channel) rebuild.get(status.getCid());
            if (channel == null) {
                channel = new Channel();
            }
            channel.setCid(status.getCid());
            channel.setRealtimeChannelModel(new SyncState(status));
            list.add(channel);
        }
        int capacity = CollectionUtils.mapCapacity(CollectionUtils.sizeOrDefault(list, 10));
        Map<String, Channel> map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);

        for (Channel it : list)
        {
            // If statuses repeat a cid, the later channel wins, but it keeps the position where
            // that cid first appeared.
            map.put(it.getCid(), it);
        }
        // Clearing must come after the lookups above, which read the existing entries. It removes
        // every cid that has no status.
        rebuild.clear();
        rebuild.putAll(map);
    }
}
