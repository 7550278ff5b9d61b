package app.data.prefs;

import fm.welvilin.audio.radio.podcast.data.model.ChannelNewEidResult;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.sync.SyncInfo;
import fm.welvilin.audio.radio.podcast.data.model.sync.episode.EpisodeRecord;
import fm.welvilin.audio.radio.podcast.data.model.sync.favorite.FavoriteRecord;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.core.ui.AppPreferences;
import app.sync.entity.ChannelSettings2;
import app.sync.entity.Device;
import app.sync.entity.Favorite;
import app.sync.entity.FollowedTopic;
import app.sync.entity.HistoryEntry;
import app.sync.entity.NewRelease;
import app.sync.entity.Playlist2;
import app.sync.entity.PlaylistSettings;
import app.sync.entity.Setting;
import app.sync.entity.SubscribedChannel;
import app.sync.entity.Tag;
import app.sync.push.model.SyncProvider;
import app.sync.state.PlaybackState2;

import kotlin.Pair;

import o3.a.Observable;
import o3.a.z;
import o3.b.i;

/**
 * Storage operations for synced data. Most return their rows inside a BatchBuffer, so callers can
 * read items by the action of the batch holding them, or flatten them all.
 */
public interface SyncStore {
    z<BatchBuffer<PlaylistSettings>> loadChannels(String str);

    z<BatchBuffer<Playlist2>> saveEpisodes(String channelId, Collection<? extends Episode> collection);

    /**
     * Takes one key; the overload further down takes a collection of keys.
     */
    z<BatchBuffer<NewRelease>> loadTypes(String channelId);

    z<BatchBuffer<ChannelSettings2>> loadCounts();

    z<BatchBuffer<PlaylistSettings>> loadChannelsByType(String channelId, int types);

    /**
     * Four boolean flags taken by position; keep the argument order when calling.
     */
    z<BatchBuffer<ChannelSettings2>> loadFilteredChannels(boolean filterFrom, boolean filterBy, boolean dropFrom, boolean dropBy);

    z<BatchBuffer<SubscribedChannel>> loadBatches();

    z<BatchBuffer<FollowedTopic>> loadRecordsFor(String followed);

    z<BatchBuffer<NewRelease>> loadSnapshots();

    z<BatchBuffer<NewRelease>> deleteEpisodes(Collection<? extends Episode> list);

    z<BatchBuffer<Device>> loadWithFilter(String prefix, String suffix, AppPreferences prefs);

    z<BatchBuffer<Favorite>> loadFavoriteRecords();

    z<BatchBuffer<ChannelSettings2>> loadCountsAll();

    /**
     * Returns the value directly rather than wrapped, unlike most methods here.
     */
    SyncProvider findSyncInfo(String name);

    z<BatchBuffer<SubscribedChannel>> saveChannelEids(Collection<ChannelNewEidResult> list);

    <T extends i> void saveSyncInfo(String key, SyncProvider.Entry<T> value);

    z<Map<String, Set<String>>> loadSubscriptionMap();

    z<BatchBuffer<Tag>> loadChannelState(String id);

    Observable<SyncProvider> episodeSyncStream(Collection<SyncInfo> list);

    void saveOrder(String key, List<Integer> seq);

    z<BatchBuffer<Playlist2>> loadEpisodeGroup(Collection<String> list);

    void clearAll();

    void markEpisodesRead(Collection<? extends Episode> list);

    void removeEpisode(Episode episode);

    z<BatchBuffer<Favorite>> loadKeys();

    z<BatchBuffer<Tag>> saveChannelTimes(Map<String, Long> map);

    z<BatchBuffer<HistoryEntry>> loadEpisodes(Episode episode);

    z<Map<String, PlaybackState2>> loadEpisodeStates(Collection<? extends Episode> episodes);

    z<Map<String, PlaybackState2>> loadEpisodeMap(String eid, Collection<? extends Episode> episodes);

    z<BatchBuffer<FollowedTopic>> loadRecords(List<String> list);

    z<BatchBuffer<HistoryEntry>> loadPlayRecords();

    z<BatchBuffer<Playlist2>> loadChannelGroup(String eid, Collection<String> collection);

    /**
     * Returns two BatchBuffers at once as the first and second values of one Pair.
     */
    z<Pair<BatchBuffer<PlaylistSettings>, BatchBuffer<Playlist2>>> loadChannelPairs(String channel, String group);

    z<BatchBuffer<Setting>> loadStats();

    /**
     * Collection overload of loadTypes, with the same result type as the single-key form.
     */
    z<BatchBuffer<NewRelease>> loadTypes(Collection<String> collection);

    z<BatchBuffer<NewRelease>> loadRecordSet();

    z<BatchBuffer<HistoryEntry>> loadRecordsBy(Collection<String> ids);


    z<BatchBuffer<Playlist2>> findEpisodeRecord(String channelId, EpisodeRecord record);

    z<BatchBuffer<HistoryEntry>> loadEpisodeEvents();

    z<BatchBuffer<FollowedTopic>> loadAllRecords();

    /**
     * All parameters are object types, so any of them can be passed as null.
     */
    z<BatchBuffer<ChannelSettings2>> loadEpisodesFiltered(String search, Integer channel, String duration, Integer limit, Integer offset, Integer count, Integer start, Integer days, Integer sort, Integer pg_size, Float order, Boolean fav, Long priority, Float speed, Boolean rate);

    Observable<PlaybackState2> episodeStreamFor(String episodeId);

    /**
     * Returned directly, like findSyncInfo, not wrapped.
     */
    List<SyncProvider> syncInfoList(Collection<String> ids);

    z<BatchBuffer<Tag>> loadMarks(Collection<String> ids);

    z<BatchBuffer<Tag>> loadHeaders();

    z<BatchBuffer<Tag>> loadChannelLink(String channelId, String timestamp);

    z<Pair<String, Collection<String>>> loadEpisodeIds(String eid, Collection<String> episodeIds);

    z<BatchBuffer<SubscribedChannel>> loadEpisodesSince(String eid, long timestamp);

    List<SyncProvider> syncInfoAll();

    z<BatchBuffer<Favorite>> loadFavorites(FavoriteRecord record);

    void saveEpisodeDates(Map<String, ? extends Collection<? extends Pair<String, ? extends Date>>> map, boolean stats);

    z<BatchBuffer<Tag>> loadTagged(String channelId, Collection<String> tags);

    z<BatchBuffer<Setting>> loadChannelRange(Integer channel, Integer syncInterval, Integer first, Integer flags, Integer offset);

    /**
     * first, offset and limit are plain ints, so none can be left out as null, unlike the boxed
     * filters above.
     */
    z<BatchBuffer<Playlist2>> loadChannelsInRange(String cid, int first, int offset, int limit);

    z<BatchBuffer<Tag>> loadRecordsList();

    Observable<PlaybackState2> episodeStream(Episode episode);

    z<BatchBuffer<HistoryEntry>> loadEpisodeRecords();

    z<BatchBuffer<Setting>> loadSyncTypes();

    z<BatchBuffer<Playlist2>> loadChannelPlays(String cid);

    z<BatchBuffer<FollowedTopic>> loadActiveRecords();

    void clearSync();

    z<BatchBuffer<FollowedTopic>> loadCollections();

    z<BatchBuffer<Tag>> loadByMap(Map<String, ? extends Collection<String>> map);

    z<ChannelSettings2> loadChannel(String id);

    z<BatchBuffer<SubscribedChannel>> loadBatchTypes(Collection<String> ids);

    z<BatchBuffer<Tag>> loadChannelSet(String channelId, Collection<String> episodeIds);

    z<BatchBuffer<SubscribedChannel>> loadBatchRecords(List<String> ids);

    z<Pair<BatchBuffer<PlaylistSettings>, BatchBuffer<Playlist2>>> loadChannelPairsFor(String channelId);

    z<Pair<BatchBuffer<PlaylistSettings>, BatchBuffer<Playlist2>>> loadPairsAll();


    z<BatchBuffer<FollowedTopic>> loadDeletedRecords(String channelId);

    z<BatchBuffer<SubscribedChannel>> loadBatchRecordsAll();


    z<BatchBuffer<PlaylistSettings>> loadChannelPage(String cid, String offset, int index);

    z<Pair<BatchBuffer<PlaylistSettings>, BatchBuffer<Playlist2>>> loadPairs();


    z<BatchBuffer<Device>> loadGroup(String eid);

    /**
     * Answers only whether records exist for the ids, not the records themselves.
     */
    z<Boolean> hasRecords(Collection<String> ids);

}
