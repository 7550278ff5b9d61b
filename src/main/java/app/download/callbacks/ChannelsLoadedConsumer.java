/*
 * Runs when its signal fires and ignores the value it receives. For each cid in the fragment's cid
 * list it takes the channel from the store's loaded channels, or makes a bare Channel from the cid
 * when none is loaded. It then keys those channels by cid and stores the map on the fragment.
 * Non-grid styles pass the map to the download episode adapter. Grid style passes it to
 * updateChannelList with a copy of all episodes. mEpisodeListStore, mCidList and mAllEpisodeList
 * must already be set on the fragment.
 */
package app.download.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedTagFragment;
import fm.welvilin.audio.radio.podcast.ui.personal.EpisodesListUIStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.store.reducers.ReducerProvider;
import app.live.room.setup.broadcaster.CollectionUtils;
import io.reactivex.functions.Consumer;

public final class ChannelsLoadedConsumer implements Consumer {
    public final DownloadedTagFragment fragment;

    public ChannelsLoadedConsumer(DownloadedTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        ReducerProvider reducerProvider = fragment.mEpisodeListStore;
        LoadedChannels mChannels = reducerProvider.store.getLoadedChannels();
        Iterable<String> cidList = fragment.mCidList;
        ArrayList<Channel> channelList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(cidList, 10));
        for (String id : cidList) {
            Channel channel = (Channel) mChannels.get(id);
            // A cid with no loaded channel still gets an entry built from the id alone, so the map
            // holds one non-null channel for each distinct cid.
            if (channel == null) {
                channel = new Channel(id);
            }
            channelList.add(channel);
        }

        // Key the channels by cid, keeping the list order.
        int capacity = CollectionUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(channelList, 10));
        // The capacity never drops below 16. If a cid appears twice, the later channel replaces
        // the earlier value but keeps the first entry's position.
        HashMap<String, Channel> channelMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Channel channel : channelList) {
            channelMap.put(channel.getCid(), channel);
        }
        fragment.mChannelMap = channelMap;

        Map<String, Channel> mChannels1 = fragment.mChannelMap;
        EpisodeAdapter episodeAdapter;
        // Only the grid style rebuilds the channel list; every other style just hands the map to
        // the adapter and returns.
        if (fragment.mUIStyle != EpisodesListUIStyle.GRID) {
            episodeAdapter = fragment.mDownloadEpisodeAdapter;
            episodeAdapter.setChannelMap(mChannels1);
            return;
        }

        // A new ArrayList copy of mAllEpisodeList is passed, not the fragment's own list.
        fragment.updateChannelList(new ArrayList(fragment.mAllEpisodeList), mChannels1);
    }
}
