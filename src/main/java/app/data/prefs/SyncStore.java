/*
 * Declares the local store of synced user data: playlists, new releases, channel settings,
 * subscriptions, topics, tags, favorites, history, settings and devices. Most operations return a
 * Single of a BatchBuffer typed to the entity involved. That buffer groups rows into action
 * batches: insertAll records code 3, updateAll 1, deleteAll 2, and clearData an empty code-5
 * batch. A caller can read inserted rows with selectByAction(3). Playback state comes back as
 * Single maps or Observables, sync bookkeeping through SyncProvider lookups, and a few operations
 * return void.
 */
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

public interface SyncStore {
    Single<BatchBuffer<PlaylistSettings>> createPlaylist(String name);

    Single<BatchBuffer<Playlist2>> addAllPlaylist(String name, Collection<? extends Episode> episodes);

    Single<BatchBuffer<NewRelease>> removeAllNewReleasesByCid(String cid);

    Single<BatchBuffer<ChannelSettings2>> deleteChannelSettings();

    Single<BatchBuffer<PlaylistSettings>> updatePlaylistOrder(String name, int order);

    /**
     * Each flag names one setting to reset; the result carries ChannelSettings2 rows.
     */
    Single<BatchBuffer<ChannelSettings2>> resetChannelSettings(boolean resetSkipPlayed, boolean resetAutoDelete, boolean resetAutoDownloadSaveLimit, boolean resetPushCount);

    Single<BatchBuffer<SubscribedChannel>> reloadSubscribedChannels();

    Single<BatchBuffer<FollowedTopic>> followTopic(String topicTag);

    Single<BatchBuffer<NewRelease>> deleteNewReleases();

    Single<BatchBuffer<NewRelease>> refreshNewReleases(Collection<? extends Episode> episodes);

    /**
     * The parameter order is token, then deviceId; registerPushToken relies on it when forwarding
     * its arguments.
     */
    Single<BatchBuffer<Device>> loginOrUpdateDevice(String token, String deviceId, AppPreferences prefs);

    Single<BatchBuffer<Favorite>> loadFavoriteRecords();

    Single<BatchBuffer<ChannelSettings2>> reloadChannelSettings();

    /**
     * Returns synchronously rather than wrapped in a Single, as do syncInfoList and syncInfoAll.
     */
    SyncProvider findSyncInfo(String name);

    Single<BatchBuffer<SubscribedChannel>> saveChannelEids(Collection<ChannelNewEidResult> list);

    <T extends Persistable> void registerStore(String key, SyncProvider.DelegateBinder<T> value);

    /**
     * Each key maps to a Set, so an id appears at most once per key.
     */
    Single<Map<String, Set<String>>> reloadNewEids();

    Single<BatchBuffer<Tag>> deleteTag(String name);

    Observable<SyncProvider> episodeSyncStream(Collection<SyncInfo> list);

    /**
     * Returns void, so the caller gets no completion or error signal from the return value. The
     * same holds for clearAll, markEpisodesRead, removeEpisode, saveEpisodeDates and clearSync.
     */
    void removeNewReleases(String cid, List<Integer> seq);

    /**
     * This overload takes no playlist name; the other removeAllPlaylist form also takes one.
     */
    Single<BatchBuffer<Playlist2>> removeAllPlaylist(Collection<String> eids);

    void clearAll();

    void markEpisodesRead(Collection<? extends Episode> list);

    void removeEpisode(Episode episode);

    Single<BatchBuffer<Favorite>> deleteFavorites();

    Single<BatchBuffer<Tag>> updateTagSortTs(Map<String, Long> tagSortTs);

    Single<BatchBuffer<HistoryEntry>> refreshHistory(Episode episode);

    /**
     * Returns one map for the whole collection, keyed by String, rather than a buffer of changed
     * rows.
     */
    Single<Map<String, PlaybackState2>> loadEpisodeStats(Collection<? extends Episode> episodes);

    Single<Map<String, PlaybackState2>> loadEpisodeMap(String eid, Collection<? extends Episode> episodes);

    Single<BatchBuffer<FollowedTopic>> addTopics(List<String> topicTags);

    Single<BatchBuffer<HistoryEntry>> deleteHistories();

    Single<BatchBuffer<Playlist2>> removeAllPlaylist(String name, Collection<String> eids);

    /**
     * The Pair holds the PlaylistSettings buffer first and the Playlist2 buffer second.
     * deletePlaylist and reloadPlaylist return the same shape.
     */
    Single<Pair<BatchBuffer<PlaylistSettings>, BatchBuffer<Playlist2>>> renamePlaylist(String from, String to);

    Single<BatchBuffer<Setting>> reloadSettings();

    Single<BatchBuffer<NewRelease>> removeAllNewReleases(Collection<String> eids);

    Single<BatchBuffer<NewRelease>> reloadNewReleases();

    Single<BatchBuffer<HistoryEntry>> removeAllHistories(Collection<String> eids);


    Single<BatchBuffer<Playlist2>> togglePlaylistEpisode(String name, EpisodeRecord record);

    Single<BatchBuffer<HistoryEntry>> resetHistories();

    Single<BatchBuffer<FollowedTopic>> reloadTopics();

    /**
     * Fifteen positional parameters, all boxed, so each can be passed as null. The adjacent
     * Integer ones from sort through pushCount can be swapped without a compile error, so check
     * their order at call sites.
     */
    Single<BatchBuffer<ChannelSettings2>> updateChannelSettings(String cid, Integer sort, String lastEid, Integer playOrder, Integer filter, Integer pageType, Integer skipPlayed, Integer autoDelete, Integer autoDownloadSaveLimit, Integer pushCount, Float speed, Boolean trimSilence, Long skipFirst, Float volumeBoost, Boolean customForThisShow);

    /**
     * Returns an Observable, which can emit several states over time, unlike the Single loads.
     */
    Observable<PlaybackState2> getStatusInfo(String eid);

    List<SyncProvider> syncInfoList(Collection<String> ids);

    Single<BatchBuffer<Tag>> clearCidsInTags(Collection<String> cids);

    Single<BatchBuffer<Tag>> deleteTags();

    Single<BatchBuffer<Tag>> changeTagName(String oldTagName, String newTagName);

    /**
     * The Pair has the same shape as the arguments: a cid and a collection of eids.
     */
    Single<Pair<String, Collection<String>>> removeNewStatusInfo(String cid, Collection<String> eids);

    Single<BatchBuffer<SubscribedChannel>> markAllAs(String cid, long anchor);

    List<SyncProvider> syncInfoAll();

    Single<BatchBuffer<Favorite>> toggleFavorite(FavoriteRecord record);

    /**
     * Each map key carries a collection of (String, Date) pairs. The wildcard bounds let callers
     * pass List or Set values of Pair subtypes as they are.
     */
    void saveEpisodeDates(Map<String, ? extends Collection<? extends Pair<String, ? extends Date>>> map, boolean stats);

    Single<BatchBuffer<Tag>> addTagItems(String name, Collection<String> cids);

    /**
     * customForThisShow is an Integer here but a Boolean in updateChannelSettings.
     */
    Single<BatchBuffer<Setting>> updateSettings(Integer skipPlayed, Integer autoDelete, Integer autoDownloadSaveLimit, Integer pushCount, Integer customForThisShow);

    /**
     * The position and order arguments are all int, so swapped arguments still compile.
     */
    Single<BatchBuffer<Playlist2>> movePlaylistPosition(String name, int fromPos, int toPos, int order);

    Single<BatchBuffer<Tag>> reloadTags();

    Observable<PlaybackState2> episodeStream(Episode episode);

    Single<BatchBuffer<HistoryEntry>> loadEpisodeRecords();

    Single<BatchBuffer<Setting>> deleteSettings();

    Single<BatchBuffer<Playlist2>> clearPlaylist(String name);

    Single<BatchBuffer<FollowedTopic>> loadTopicsToSync();

    void clearSync();

    Single<BatchBuffer<FollowedTopic>> clearTopics();

    Single<BatchBuffer<Tag>> removeTag(Map<String, ? extends Collection<String>> map);

    /**
     * Returns one ChannelSettings2 entity, not a BatchBuffer.
     */
    Single<ChannelSettings2> loadChannel(String id);

    Single<BatchBuffer<SubscribedChannel>> reloadSubscribedChannelsByCids(Collection<String> cids);

    Single<BatchBuffer<Tag>> updateTag(String name, Collection<String> cids);

    Single<BatchBuffer<SubscribedChannel>> toggleSubscribedChannels(List<String> cids);

    Single<Pair<BatchBuffer<PlaylistSettings>, BatchBuffer<Playlist2>>> deletePlaylist(String name);

    /**
     * This overload takes no playlist name, unlike the deletePlaylist form above it.
     */
    Single<Pair<BatchBuffer<PlaylistSettings>, BatchBuffer<Playlist2>>> deletePlaylist();


    Single<BatchBuffer<FollowedTopic>> removeTopic(String topicTag);

    Single<BatchBuffer<SubscribedChannel>> deleteSubscribedChannels();


    Single<BatchBuffer<PlaylistSettings>> movePlaylistSet(String from, String to, int order);

    Single<Pair<BatchBuffer<PlaylistSettings>, BatchBuffer<Playlist2>>> reloadPlaylist();


    Single<BatchBuffer<Device>> logoutDevice(String deviceId);

    /**
     * Clears the new-episode status of the channels' episodes; the answer is always true.
     */
    Single<Boolean> clearAllNewStatusInfo(Collection<String> cids);


    /**
     * Registers a new push token (EverestFirebaseMessagingService.onNewToken): the device row of the
     * account takes the token, through the login-or-update device transaction (a no-op when the stored
     * token is the same).
     */
    default Single<BatchBuffer<Device>> registerPushToken(String uid, String token, AppPreferences prefs) {
        // The arguments arrive as (uid, token), but loginOrUpdateDevice takes (token, deviceId),
        // so the account uid fills the deviceId slot here.
        return loginOrUpdateDevice(token, uid, prefs);
    }
}
