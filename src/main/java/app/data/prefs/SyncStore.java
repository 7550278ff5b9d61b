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

import io.reactivex.Observable;
import io.reactivex.Single;
import io.requery.Persistable;

/**
 * Storage operations for synced data. Most return their rows inside a BatchBuffer, so callers can
 * read items by the action of the batch holding them, or flatten them all.
 */
public interface SyncStore {
    Single<BatchBuffer<PlaylistSettings>> loadChannels(String str);

    Single<BatchBuffer<Playlist2>> saveEpisodes(String channelId, Collection<? extends Episode> collection);

    /**
     * Takes one key; the overload further down takes a collection of keys.
     */
    Single<BatchBuffer<NewRelease>> loadTypes(String channelId);

    Single<BatchBuffer<ChannelSettings2>> loadCounts();

    Single<BatchBuffer<PlaylistSettings>> loadChannelsByType(String channelId, int types);

    /**
     * Four boolean flags taken by position; keep the argument order when calling.
     */
    Single<BatchBuffer<ChannelSettings2>> loadFilteredChannels(boolean filterFrom, boolean filterBy, boolean dropFrom, boolean dropBy);

    Single<BatchBuffer<SubscribedChannel>> loadBatches();

    Single<BatchBuffer<FollowedTopic>> loadRecordsFor(String followed);

    Single<BatchBuffer<NewRelease>> loadSnapshots();

    Single<BatchBuffer<NewRelease>> deleteEpisodes(Collection<? extends Episode> list);

    Single<BatchBuffer<Device>> loadWithFilter(String prefix, String suffix, AppPreferences prefs);

    Single<BatchBuffer<Favorite>> loadFavoriteRecords();

    Single<BatchBuffer<ChannelSettings2>> loadCountsAll();

    /**
     * Returns the value directly rather than wrapped, unlike most methods here.
     */
    SyncProvider findSyncInfo(String name);

    Single<BatchBuffer<SubscribedChannel>> saveChannelEids(Collection<ChannelNewEidResult> list);

    <T extends Persistable> void saveSyncInfo(String key, SyncProvider.Entry<T> value);

    Single<Map<String, Set<String>>> loadSubscriptionMap();

    Single<BatchBuffer<Tag>> loadChannelState(String id);

    Observable<SyncProvider> episodeSyncStream(Collection<SyncInfo> list);

    void saveOrder(String key, List<Integer> seq);

    Single<BatchBuffer<Playlist2>> loadEpisodeGroup(Collection<String> list);

    void clearAll();

    void markEpisodesRead(Collection<? extends Episode> list);

    void removeEpisode(Episode episode);

    Single<BatchBuffer<Favorite>> loadKeys();

    Single<BatchBuffer<Tag>> saveChannelTimes(Map<String, Long> map);

    Single<BatchBuffer<HistoryEntry>> loadEpisodes(Episode episode);

    Single<Map<String, PlaybackState2>> loadEpisodeStates(Collection<? extends Episode> episodes);

    Single<Map<String, PlaybackState2>> loadEpisodeMap(String eid, Collection<? extends Episode> episodes);

    Single<BatchBuffer<FollowedTopic>> loadRecords(List<String> list);

    Single<BatchBuffer<HistoryEntry>> loadPlayRecords();

    Single<BatchBuffer<Playlist2>> loadChannelGroup(String eid, Collection<String> collection);

    /**
     * Returns two BatchBuffers at once as the first and second values of one Pair.
     */
    Single<Pair<BatchBuffer<PlaylistSettings>, BatchBuffer<Playlist2>>> loadChannelPairs(String channel, String group);

    Single<BatchBuffer<Setting>> loadStats();

    /**
     * Collection overload of loadTypes, with the same result type as the single-key form.
     */
    Single<BatchBuffer<NewRelease>> loadTypes(Collection<String> collection);

    Single<BatchBuffer<NewRelease>> loadRecordSet();

    Single<BatchBuffer<HistoryEntry>> loadRecordsBy(Collection<String> ids);


    Single<BatchBuffer<Playlist2>> findEpisodeRecord(String channelId, EpisodeRecord record);

    Single<BatchBuffer<HistoryEntry>> loadEpisodeEvents();

    Single<BatchBuffer<FollowedTopic>> loadAllRecords();

    /**
     * All parameters are object types, so any of them can be passed as null.
     */
    Single<BatchBuffer<ChannelSettings2>> loadEpisodesFiltered(String search, Integer channel, String duration, Integer limit, Integer offset, Integer count, Integer start, Integer days, Integer sort, Integer pg_size, Float order, Boolean fav, Long priority, Float speed, Boolean rate);

    Observable<PlaybackState2> episodeStreamFor(String episodeId);

    /**
     * Returned directly, like findSyncInfo, not wrapped.
     */
    List<SyncProvider> syncInfoList(Collection<String> ids);

    Single<BatchBuffer<Tag>> loadMarks(Collection<String> ids);

    Single<BatchBuffer<Tag>> loadHeaders();

    Single<BatchBuffer<Tag>> loadChannelLink(String channelId, String timestamp);

    Single<Pair<String, Collection<String>>> loadEpisodeIds(String eid, Collection<String> episodeIds);

    Single<BatchBuffer<SubscribedChannel>> loadEpisodesSince(String eid, long timestamp);

    List<SyncProvider> syncInfoAll();

    Single<BatchBuffer<Favorite>> loadFavorites(FavoriteRecord record);

    void saveEpisodeDates(Map<String, ? extends Collection<? extends Pair<String, ? extends Date>>> map, boolean stats);

    Single<BatchBuffer<Tag>> loadTagged(String channelId, Collection<String> tags);

    Single<BatchBuffer<Setting>> loadChannelRange(Integer channel, Integer syncInterval, Integer first, Integer flags, Integer offset);

    /**
     * first, offset and limit are plain ints, so none can be left out as null, unlike the boxed
     * filters above.
     */
    Single<BatchBuffer<Playlist2>> loadChannelsInRange(String cid, int first, int offset, int limit);

    Single<BatchBuffer<Tag>> loadRecordsList();

    Observable<PlaybackState2> episodeStream(Episode episode);

    Single<BatchBuffer<HistoryEntry>> loadEpisodeRecords();

    Single<BatchBuffer<Setting>> loadSyncTypes();

    Single<BatchBuffer<Playlist2>> loadChannelPlays(String cid);

    Single<BatchBuffer<FollowedTopic>> loadActiveRecords();

    void clearSync();

    Single<BatchBuffer<FollowedTopic>> loadCollections();

    Single<BatchBuffer<Tag>> loadByMap(Map<String, ? extends Collection<String>> map);

    Single<ChannelSettings2> loadChannel(String id);

    Single<BatchBuffer<SubscribedChannel>> loadBatchTypes(Collection<String> ids);

    Single<BatchBuffer<Tag>> loadChannelSet(String channelId, Collection<String> episodeIds);

    Single<BatchBuffer<SubscribedChannel>> loadBatchRecords(List<String> ids);

    Single<Pair<BatchBuffer<PlaylistSettings>, BatchBuffer<Playlist2>>> loadChannelPairsFor(String channelId);

    Single<Pair<BatchBuffer<PlaylistSettings>, BatchBuffer<Playlist2>>> loadPairsAll();


    Single<BatchBuffer<FollowedTopic>> loadDeletedRecords(String channelId);

    Single<BatchBuffer<SubscribedChannel>> loadBatchRecordsAll();


    Single<BatchBuffer<PlaylistSettings>> loadChannelPage(String cid, String offset, int index);

    Single<Pair<BatchBuffer<PlaylistSettings>, BatchBuffer<Playlist2>>> loadPairs();


    Single<BatchBuffer<Device>> loadGroup(String eid);

    /**
     * Answers only whether records exist for the ids, not the records themselves.
     */
    Single<Boolean> hasRecords(Collection<String> ids);

}
