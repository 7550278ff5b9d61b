/*
 * Builds one table database for each synced table on the shared reactive store, and routes every
 * SyncStore call to one of them or to an inline transaction. Table-backed calls go through
 * runInTransactionEx with a function name and a transaction object. Sync lookups search the
 * providers list by each database's table name. New-release and episode-state calls use
 * dispatchTransaction on the store itself and upsert rows stamped with the current time and
 * OPERATION_MODIFY. removeNewReleases, saveEpisodeDates, markEpisodesRead and removeEpisode
 * subscribe themselves and return nothing to wait on.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.impl

import app.badge.BadgeNumberManager
import app.cache.ContentCache
import app.config.remote.RemoteConfigRepository
import app.core.ui.AppPreferences
import app.data.prefs.BatchBuffer
import app.data.prefs.SyncStore
import app.db.base.LocalTableBase
import app.db.channelsetting.ChannelSettingDatabase
import app.db.device.DeviceDatabase
import app.db.episode.EpisodeInfoDatabase
import app.db.favorite.FavoriteDatabase
import app.db.history.HistoryDatabase
import app.db.newEid.SubscribedChannelDatabase
import app.db.playlist.PlaylistEpisodeDatabase
import app.db.playlist.PlaylistSettingsDatabase
import app.jobs.SyncJobScheduler
import app.store.reducers.RootStore
import app.sync.entity.ChannelSettings2
import app.sync.entity.Device
import app.sync.entity.EpisodeInfo
import app.sync.entity.Favorite
import app.sync.entity.FollowedTopic
import app.sync.entity.HistoryEntry
import app.sync.entity.NewRelease
import app.sync.entity.Playlist2
import app.sync.entity.PlaylistSettings
import app.sync.entity.Setting
import app.sync.entity.SubscribedChannel
import app.sync.entity.SyncAudit
import app.sync.entity.Tag
import app.sync.push.model.SyncProvider
import app.sync.state.PlaybackState2
import data.localdb.extension.TransactionResult
import fm.welvilin.audio.radio.podcast.data.DataManager
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import fm.welvilin.audio.radio.podcast.data.localdb.base.BaseLocalDatabase
import fm.welvilin.audio.radio.podcast.data.localdb.channel.MarkAllAsTransaction
import fm.welvilin.audio.radio.podcast.data.localdb.channel.ClearAllNewStatusInfoTransaction
import fm.welvilin.audio.radio.podcast.data.localdb.channel.ReloadByCidsTransaction
import fm.welvilin.audio.radio.podcast.data.localdb.channel.ReloadNewEidsTransaction
import fm.welvilin.audio.radio.podcast.data.localdb.channel.RemoveNewStatusInfoTransaction
import fm.welvilin.audio.radio.podcast.data.localdb.channel.UpdateNewEidsAndLastEidTransaction
import fm.welvilin.audio.radio.podcast.data.localdb.channel.DeleteDataTransaction as ChannelDeleteData
import fm.welvilin.audio.radio.podcast.data.localdb.channel.ReloadTransaction as ChannelReload
import fm.welvilin.audio.radio.podcast.data.localdb.channel.ToggleTransaction as ChannelToggle
import fm.welvilin.audio.radio.podcast.data.localdb.channelsettings.ChannelSettingsLocalDatabaseDeleteData
import fm.welvilin.audio.radio.podcast.data.localdb.channelsettings.ChannelSettingsLocalDatabaseGetChannelSetting
import fm.welvilin.audio.radio.podcast.data.localdb.channelsettings.ChannelSettingsLocalDatabaseReload
import fm.welvilin.audio.radio.podcast.data.localdb.channelsettings.ChannelSettingsLocalDatabaseReset
import fm.welvilin.audio.radio.podcast.data.localdb.channelsettings.ChannelSettingsLocalDatabaseUpdate
import fm.welvilin.audio.radio.podcast.data.localdb.device.LoginOrUpdateDeviceTransaction
import fm.welvilin.audio.radio.podcast.data.localdb.device.LogoutDeviceTransaction
import fm.welvilin.audio.radio.podcast.data.localdb.episode.EpisodeInfoLocalDatabase
import fm.welvilin.audio.radio.podcast.data.localdb.extension.BlockingDelegate
import fm.welvilin.audio.radio.podcast.data.localdb.extension.OPERATION_DELETE
import fm.welvilin.audio.radio.podcast.data.localdb.extension.OPERATION_MODIFY
import fm.welvilin.audio.radio.podcast.data.localdb.extension.dispatchTransaction
import fm.welvilin.audio.radio.podcast.data.localdb.extension.runInTransactionEx
import fm.welvilin.audio.radio.podcast.data.localdb.favorite.DeleteFavoritesTransaction
import fm.welvilin.audio.radio.podcast.data.localdb.favorite.ReloadFavoritesTransaction
import fm.welvilin.audio.radio.podcast.data.localdb.favorite.ToggleFavoriteTransaction
import fm.welvilin.audio.radio.podcast.data.localdb.histories.HistoriesLocalDatabaseDeleteData
import fm.welvilin.audio.radio.podcast.data.localdb.histories.HistoriesLocalDatabaseRefresh
import fm.welvilin.audio.radio.podcast.data.localdb.histories.HistoriesLocalDatabaseReload
import fm.welvilin.audio.radio.podcast.data.localdb.histories.HistoriesLocalDatabaseRemoveAll
import fm.welvilin.audio.radio.podcast.data.localdb.histories.HistoriesLocalDatabaseReset
import fm.welvilin.audio.radio.podcast.data.localdb.playlist.AddAllTransaction
import fm.welvilin.audio.radio.podcast.data.localdb.playlist.ClearAllTransaction
import fm.welvilin.audio.radio.podcast.data.localdb.playlist.MoveTransaction
import fm.welvilin.audio.radio.podcast.data.localdb.playlist.PlaylistSettingsDatabaseCreate1
import fm.welvilin.audio.radio.podcast.data.localdb.playlist.PlaylistSettingsDatabaseMove1
import fm.welvilin.audio.radio.podcast.data.localdb.playlist.PlaylistSettingsDatabaseUpdateOrder1
import fm.welvilin.audio.radio.podcast.data.localdb.playlist.RemoveAllHashSetTransaction
import fm.welvilin.audio.radio.podcast.data.localdb.playlist.RemoveEidsTransaction
import fm.welvilin.audio.radio.podcast.data.localdb.playlist.RemovePlaylistTransaction
import fm.welvilin.audio.radio.podcast.data.localdb.playlist.RenameTransaction
import fm.welvilin.audio.radio.podcast.data.localdb.playlist.DeleteDataTransaction as PlaylistDeleteData
import fm.welvilin.audio.radio.podcast.data.localdb.playlist.ReloadTransaction as PlaylistReload
import fm.welvilin.audio.radio.podcast.data.localdb.playlist.ToggleTransaction as PlaylistToggle
import fm.welvilin.audio.radio.podcast.data.localdb.settings.DeleteDataLambda
import fm.welvilin.audio.radio.podcast.data.localdb.settings.ReloadLambda
import fm.welvilin.audio.radio.podcast.data.localdb.settings.UpdateLambda
import fm.welvilin.audio.radio.podcast.data.localdb.tags.TagsLocalDatabaseAddTagItems1
import fm.welvilin.audio.radio.podcast.data.localdb.tags.TagsLocalDatabaseChangeTagName1
import fm.welvilin.audio.radio.podcast.data.localdb.tags.TagsLocalDatabaseClearCidsInTags1
import fm.welvilin.audio.radio.podcast.data.localdb.tags.TagsLocalDatabaseDeleteData1
import fm.welvilin.audio.radio.podcast.data.localdb.tags.TagsLocalDatabaseDeleteTag1
import fm.welvilin.audio.radio.podcast.data.localdb.tags.TagsLocalDatabaseReload1
import fm.welvilin.audio.radio.podcast.data.localdb.tags.TagsLocalDatabaseRemoveTag1
import fm.welvilin.audio.radio.podcast.data.localdb.tags.TagsLocalDatabaseUpdateTag1
import fm.welvilin.audio.radio.podcast.data.localdb.tags.TagsLocalDatabaseUpdateTagSortTs1
import fm.welvilin.audio.radio.podcast.data.localdb.topic.AddFollowedTopicDelegate
import fm.welvilin.audio.radio.podcast.data.localdb.topic.DeleteDataDelegate
import fm.welvilin.audio.radio.podcast.data.localdb.topic.NeedSyncFollowedTopicDelegate
import fm.welvilin.audio.radio.podcast.data.localdb.topic.ReloadDelegate
import fm.welvilin.audio.radio.podcast.data.localdb.topic.RemoveFollowedTopicTagDelegate
import fm.welvilin.audio.radio.podcast.data.localdb.topic.ToggleFollowedTopicPriorDelegate
import fm.welvilin.audio.radio.podcast.data.model.ChannelNewEidResult
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.data.model.sync.SyncInfo
import fm.welvilin.audio.radio.podcast.data.model.sync.episode.EpisodeRecord
import fm.welvilin.audio.radio.podcast.data.model.sync.favorite.FavoriteRecord
import fm.welvilin.audio.radio.podcast.data.model.sync.histories.HistoryRecord
import fm.welvilin.audio.radio.podcast.util.RxEventBus
import io.reactivex.Observable
import io.reactivex.Single
import io.requery.Persistable
import io.requery.reactivex.ReactiveEntityStore
import k.a.a.a.a.b.p6.settings.SettingDatabase
import k.a.a.a.a.b.p6.tags.TagsLocalDatabase
import k.a.a.a.a.b.topic.FollowedTopicDatabase
import java.util.Date

/**
 * The app's SyncStore: each call hands on to the local database that holds its table and runs that
 * database's transaction piece (data/localdb/<table>/...). The new releases ("new_ep") and the episode
 * states ("ep_st") have no database of their own, so their rows are written here in one transaction.
 */
class WelvilinLocalDatabaseImpl(
        val database: ReactiveEntityStore<Persistable>,
        val rootStore: RootStore,
        val eventBus: RxEventBus,
        val jobScheduler: SyncJobScheduler,
        val preferencesManager: PreferencesManager,
        val dataManager: DataManager,
        val contentCache: ContentCache,
        val remoteConfig: RemoteConfigRepository,
        val badgeNumberManager: BadgeNumberManager
) : SyncStore {

    /**
     * Given the event bus and EpisodeInfoLocalDatabase, whose splitByChannel and updateNewEids
     * read and add the status-1 episode_info rows.
     */
    val subscribedChannels = SubscribedChannelDatabase(database, eventBus, EpisodeInfoLocalDatabase)
    /**
     * This database and every table database below wrap the same reactive store.
     */
    val playlists = PlaylistEpisodeDatabase(database)
    val playlistSettings = PlaylistSettingsDatabase(database)
    val histories = HistoryDatabase(database)
    val channelSettings = ChannelSettingDatabase(database)
    val favorites = FavoriteDatabase(database)
    /**
     * Devices alone also get the RootStore.
     */
    val devices = DeviceDatabase(database, rootStore)
    val settings = SettingDatabase(database)
    val tags = TagsLocalDatabase(database)
    val followedTopics = FollowedTopicDatabase(database)
    val episodeInfos = EpisodeInfoDatabase(database)

    // The tag and followed-topic transactions implement kotlin.jvm.functions.Function1, which K1 does not
    // take for a function type: they are called through a lambda.

    /** The sync providers, one a table; SyncManager finds them by table name. */
    private val providers: List<LocalTableBase> = listOf(subscribedChannels, playlists, playlistSettings, histories,
            channelSettings, favorites, devices, settings, tags, followedTopics, episodeInfos)

    // ---- sync ----

    override fun findSyncInfo(name: String): SyncProvider? = providers.firstOrNull { it.table == name }

    /**
     * A key that matches no provider, or a provider that is not a BaseLocalDatabase, leaves
     * nothing registered and raises no error.
     */
    override fun <T : Persistable> registerStore(key: String, value: SyncProvider.DelegateBinder<T>) {
        // the binder gets each merged batch of its table
        (findSyncInfo(key) as? BaseLocalDatabase<*, *>)?.mergeDoneDispatcher = value
    }

    /**
     * Each SyncInfo whose tableName matches no provider is dropped. The rest keep the list's
     * order, so a table named twice emits its provider twice.
     */
    override fun episodeSyncStream(list: Collection<SyncInfo>): Observable<SyncProvider> =
            Observable.fromIterable(list.mapNotNull { findSyncInfo(it.tableName) })

    /**
     * Filters the providers list, so the result follows that list's order, not the order of ids.
     * Unknown ids are ignored, and repeated ids do not repeat a provider.
     */
    override fun syncInfoList(ids: Collection<String>): List<SyncProvider> = providers.filter { ids.contains(it.table) }

    /**
     * Returns a new list, so a caller that changes it leaves providers as it is.
     */
    override fun syncInfoAll(): List<SyncProvider> = ArrayList(providers)

    override fun clearSync() {
        // Deletes every SyncAudit row in one statement on the calling thread and blocks until it
        // is done.
        database.toBlocking().delete(SyncAudit::class.java).get().value()
    }

    override fun clearAll() {
        // Sync audit rows go first and outside the chain below, so they are gone even if a later
        // table delete fails.
        clearSync()
        // concat subscribes each delete only after the one before succeeds, and ignoreElements
        // drops their batches. blockingAwait blocks the caller until the last one ends and
        // rethrows the first error, after which the later deletes do not run. The no-argument
        // deletePlaylist is the overload that clears all playlists.
        Single.concat(listOf(deleteHistories(), deleteFavorites(), deletePlaylist(), deleteTags(), deleteSettings(),
                deleteChannelSettings(), clearTopics(), deleteSubscribedChannels(), deleteNewReleases())).ignoreElements().blockingAwait()
    }

    // ---- subscribed channels ("sub_ch") ----

    override fun reloadSubscribedChannels(): Single<BatchBuffer<SubscribedChannel>> =
            subscribedChannels.runInTransactionEx("reload", ChannelReload(subscribedChannels))

    /**
     * In clearAll this runs second to last, just before the new releases are deleted.
     */
    override fun deleteSubscribedChannels(): Single<BatchBuffer<SubscribedChannel>> =
            subscribedChannels.runInTransactionEx("deleteData", ChannelDeleteData(subscribedChannels))

    override fun toggleSubscribedChannels(cids: List<String>): Single<BatchBuffer<SubscribedChannel>> =
            subscribedChannels.runInTransactionEx("toggle", ChannelToggle(subscribedChannels, cids))

    override fun reloadSubscribedChannelsByCids(cids: Collection<String>): Single<BatchBuffer<SubscribedChannel>> =
            subscribedChannels.runInTransactionEx("reloadByCids", ReloadByCidsTransaction(subscribedChannels, cids))

    /**
     * One runInTransactionEx call covers the whole collection of results, so every channel's eids
     * are written in one transaction.
     */
    override fun saveChannelEids(list: Collection<ChannelNewEidResult>): Single<BatchBuffer<SubscribedChannel>> =
            subscribedChannels.runInTransactionEx("updateNewEidsAndLastEid", UpdateNewEidsAndLastEidTransaction(subscribedChannels, list))

    override fun reloadNewEids(): Single<Map<String, Set<String>>> =
            subscribedChannels.runInTransactionEx("reloadNewEids", ReloadNewEidsTransaction(subscribedChannels))

    override fun removeNewStatusInfo(cid: String, eids: Collection<String>): Single<kotlin.Pair<String, Collection<String>>> =
            subscribedChannels.runInTransactionEx("removeNewStatusInfo", RemoveNewStatusInfoTransaction(subscribedChannels, cid, eids))

    override fun markAllAs(cid: String, anchor: Long): Single<BatchBuffer<SubscribedChannel>> =
            subscribedChannels.runInTransactionEx("markAllAs", MarkAllAsTransaction(subscribedChannels, cid, anchor))

    override fun clearAllNewStatusInfo(cids: Collection<String>): Single<Boolean> =
            subscribedChannels.runInTransactionEx("clearAllNewStatusInfo", ClearAllNewStatusInfoTransaction(subscribedChannels, cids))

    // ---- playlists ("ep_pl", "pl_se") ----

    override fun createPlaylist(name: String): Single<BatchBuffer<PlaylistSettings>> =
            playlistSettings.runInTransactionEx("create", PlaylistSettingsDatabaseCreate1(playlistSettings, name))

    override fun updatePlaylistOrder(name: String, order: Int): Single<BatchBuffer<PlaylistSettings>> =
            playlistSettings.runInTransactionEx("updateOrder", PlaylistSettingsDatabaseUpdateOrder1(playlistSettings, name, order))

    /**
     * PlaylistSettingsDatabaseMove1 takes order before from and to, unlike this method's own
     * parameter order.
     */
    override fun movePlaylistSet(from: String, to: String, order: Int): Single<BatchBuffer<PlaylistSettings>> =
            playlistSettings.runInTransactionEx("move", PlaylistSettingsDatabaseMove1(playlistSettings, order, from, to))

    /**
     * The episodes go into a new ArrayList before the transaction gets them, keeping their order.
     */
    override fun addAllPlaylist(name: String, episodes: Collection<Episode>): Single<BatchBuffer<Playlist2>> =
            playlists.runInTransactionEx("addAll", AddAllTransaction(playlists, name, ArrayList(episodes)))

    /**
     * Copying the eids into a HashSet drops duplicates; removing all eids has no playlist name,
     * unlike the overload below.
     */
    override fun removeAllPlaylist(eids: Collection<String>): Single<BatchBuffer<Playlist2>> =
            playlists.runInTransactionEx("removeAll", RemoveAllHashSetTransaction(playlists, HashSet(eids)))

    /**
     * This overload keeps the eids in order in an ArrayList and limits the removal to the named
     * playlist.
     */
    override fun removeAllPlaylist(name: String, eids: Collection<String>): Single<BatchBuffer<Playlist2>> =
            playlists.runInTransactionEx("removeEids", RemoveEidsTransaction(playlists, name, ArrayList(eids)))

    override fun clearPlaylist(name: String): Single<BatchBuffer<Playlist2>> =
            playlists.runInTransactionEx("clearAll", ClearAllTransaction(playlists, name))

    /**
     * MoveTransaction takes order first, then the name and the two positions.
     */
    override fun movePlaylistPosition(name: String, fromPos: Int, toPos: Int, order: Int): Single<BatchBuffer<Playlist2>> =
            playlists.runInTransactionEx("move", MoveTransaction(playlists, order, name, fromPos, toPos))

    override fun togglePlaylistEpisode(name: String, record: EpisodeRecord): Single<BatchBuffer<Playlist2>> =
            playlists.runInTransactionEx("toggle", PlaylistToggle(playlists, record, name))

    /**
     * Renaming touches both the playlist settings and the playlist episodes, so both batches come
     * back as one Pair from a single transaction on playlists.
     */
    override fun renamePlaylist(from: String, to: String): Single<kotlin.Pair<BatchBuffer<PlaylistSettings>, BatchBuffer<Playlist2>>> =
            playlists.runInTransactionEx("rename", RenameTransaction(playlists, from, to))

    /**
     * With a name this removes one playlist; the no-argument overload below deletes all playlist
     * data and is the one clearAll uses.
     */
    override fun deletePlaylist(name: String): Single<kotlin.Pair<BatchBuffer<PlaylistSettings>, BatchBuffer<Playlist2>>> =
            playlists.runInTransactionEx("removePlaylist", RemovePlaylistTransaction(playlists, name))

    override fun deletePlaylist(): Single<kotlin.Pair<BatchBuffer<PlaylistSettings>, BatchBuffer<Playlist2>>> =
            playlists.runInTransactionEx("deleteData", PlaylistDeleteData(playlists))

    override fun reloadPlaylist(): Single<kotlin.Pair<BatchBuffer<PlaylistSettings>, BatchBuffer<Playlist2>>> =
            playlists.runInTransactionEx("reload", PlaylistReload(playlists))

    // ---- histories ("ep_his") ----

    override fun loadEpisodeRecords(): Single<BatchBuffer<HistoryEntry>> =
            histories.runInTransactionEx("reload", HistoriesLocalDatabaseReload(histories))

    override fun refreshHistory(episode: Episode): Single<BatchBuffer<HistoryEntry>> {
        val now = System.currentTimeMillis()
        // One timestamp is taken and passed for both time fields of the record, together with
        // OPERATION_MODIFY.
        val record = HistoryRecord(episode.eid, episode.cid, OPERATION_MODIFY, now, now)
        return histories.runInTransactionEx("refresh", HistoriesLocalDatabaseRefresh(histories, record))
    }

    override fun removeAllHistories(eids: Collection<String>): Single<BatchBuffer<HistoryEntry>> =
            histories.runInTransactionEx("removeAll", HistoriesLocalDatabaseRemoveAll(histories, eids))

    override fun deleteHistories(): Single<BatchBuffer<HistoryEntry>> =
            histories.runInTransactionEx("deleteData", HistoriesLocalDatabaseDeleteData(histories))

    override fun resetHistories(): Single<BatchBuffer<HistoryEntry>> =
            histories.runInTransactionEx("reset", HistoriesLocalDatabaseReset(histories))

    // ---- favourites ("fav_ep") ----

    override fun toggleFavorite(record: FavoriteRecord): Single<BatchBuffer<Favorite>> =
            favorites.runInTransactionEx("toggle", ToggleFavoriteTransaction(favorites, record))

    override fun loadFavoriteRecords(): Single<BatchBuffer<Favorite>> =
            favorites.runInTransactionEx("reload", ReloadFavoritesTransaction(favorites))

    override fun deleteFavorites(): Single<BatchBuffer<Favorite>> =
            favorites.runInTransactionEx("deleteData", DeleteFavoritesTransaction(favorites))

    // ---- channel settings ("ch_se") ----

    override fun loadChannel(id: String): Single<ChannelSettings2> =
            channelSettings.runInTransactionEx("getChannelSetting", ChannelSettingsLocalDatabaseGetChannelSetting(channelSettings, id))

    override fun reloadChannelSettings(): Single<BatchBuffer<ChannelSettings2>> =
            channelSettings.runInTransactionEx("reload", ChannelSettingsLocalDatabaseReload(channelSettings))

    override fun deleteChannelSettings(): Single<BatchBuffer<ChannelSettings2>> =
            channelSettings.runInTransactionEx("deleteData", ChannelSettingsLocalDatabaseDeleteData(channelSettings))

    override fun resetChannelSettings(resetSkipPlayed: Boolean, resetAutoDelete: Boolean, resetAutoDownloadSaveLimit: Boolean,
                                      resetPushCount: Boolean): Single<BatchBuffer<ChannelSettings2>> =
            channelSettings.runInTransactionEx("reset", ChannelSettingsLocalDatabaseReset(channelSettings, resetSkipPlayed,
                    resetAutoDelete, resetAutoDownloadSaveLimit, resetPushCount))

    /**
     * Every value goes to ChannelSettingsLocalDatabaseUpdate in the order declared here, nulls
     * included.
     */
    override fun updateChannelSettings(cid: String, sort: Int?, lastEid: String?, playOrder: Int?, filter: Int?, pageType: Int?,
                                       skipPlayed: Int?, autoDelete: Int?, autoDownloadSaveLimit: Int?, pushCount: Int?, speed: Float?,
                                       trimSilence: Boolean?, skipFirst: Long?, volumeBoost: Float?,
                                       customForThisShow: Boolean?): Single<BatchBuffer<ChannelSettings2>> =
            channelSettings.runInTransactionEx("update", ChannelSettingsLocalDatabaseUpdate(channelSettings, cid, sort, lastEid, playOrder,
                    filter, pageType, skipPlayed, autoDelete, autoDownloadSaveLimit, pushCount, speed, trimSilence, skipFirst, volumeBoost,
                    customForThisShow))

    // ---- settings ("usr_se") ----

    override fun reloadSettings(): Single<BatchBuffer<Setting>> = settings.runInTransactionEx("reload", ReloadLambda(settings))

    override fun deleteSettings(): Single<BatchBuffer<Setting>> = settings.runInTransactionEx("deleteData", DeleteDataLambda(settings))

    /**
     * customForThisShow is an Int here, while updateChannelSettings takes it as a Boolean.
     */
    override fun updateSettings(skipPlayed: Int?, autoDelete: Int?, autoDownloadSaveLimit: Int?, pushCount: Int?,
                                customForThisShow: Int?): Single<BatchBuffer<Setting>> =
            settings.runInTransactionEx("update", UpdateLambda(settings, skipPlayed, autoDelete, autoDownloadSaveLimit, pushCount,
                    customForThisShow))

    // ---- tags ("ch_tag") ----

    override fun reloadTags(): Single<BatchBuffer<Tag>> = tags.runInTransactionEx("reload") { TagsLocalDatabaseReload1(tags).invoke(it) }

    override fun deleteTags(): Single<BatchBuffer<Tag>> = tags.runInTransactionEx("deleteData") { TagsLocalDatabaseDeleteData1(tags).invoke(it) }

    override fun deleteTag(name: String): Single<BatchBuffer<Tag>> = tags.runInTransactionEx("deleteTag") { TagsLocalDatabaseDeleteTag1(tags, name).invoke(it) }

    override fun addTagItems(name: String, cids: Collection<String>): Single<BatchBuffer<Tag>> =
            tags.runInTransactionEx("addTagItems") { TagsLocalDatabaseAddTagItems1(tags, name, cids).invoke(it) }

    override fun updateTag(name: String, cids: Collection<String>): Single<BatchBuffer<Tag>> =
            tags.runInTransactionEx("updateTag") { TagsLocalDatabaseUpdateTag1(tags, name, cids).invoke(it) }

    /**
     * TagsLocalDatabaseChangeTagName1 takes the new name before the old one, the reverse of this
     * method's parameters.
     */
    override fun changeTagName(oldTagName: String, newTagName: String): Single<BatchBuffer<Tag>> =
            tags.runInTransactionEx("changeTagName") { TagsLocalDatabaseChangeTagName1(tags, newTagName, oldTagName).invoke(it) }

    override fun clearCidsInTags(cids: Collection<String>): Single<BatchBuffer<Tag>> =
            tags.runInTransactionEx("clearCidsInTags") { TagsLocalDatabaseClearCidsInTags1(tags, cids).invoke(it) }

    override fun removeTag(map: Map<String, Collection<String>>): Single<BatchBuffer<Tag>> =
            tags.runInTransactionEx("removeTag") { TagsLocalDatabaseRemoveTag1(tags, map).invoke(it) }

    override fun updateTagSortTs(tagSortTs: Map<String, Long>): Single<BatchBuffer<Tag>> =
            tags.runInTransactionEx("updateTagSortTs") { TagsLocalDatabaseUpdateTagSortTs1(tags, tagSortTs).invoke(it) }

    // ---- followed topics ("fl_tpc") ----

    override fun reloadTopics(): Single<BatchBuffer<FollowedTopic>> =
            followedTopics.runInTransactionEx("reload") { ReloadDelegate(followedTopics).invoke(it) }

    override fun loadTopicsToSync(): Single<BatchBuffer<FollowedTopic>> =
            followedTopics.runInTransactionEx("needSync") { NeedSyncFollowedTopicDelegate(followedTopics).invoke(it) }

    override fun clearTopics(): Single<BatchBuffer<FollowedTopic>> =
            followedTopics.runInTransactionEx("deleteData") { DeleteDataDelegate(followedTopics).invoke(it) }

    override fun addTopics(topicTags: List<String>): Single<BatchBuffer<FollowedTopic>> =
            followedTopics.runInTransactionEx("add") { AddFollowedTopicDelegate(followedTopics, topicTags).invoke(it) }

    /**
     * Following a topic runs the togglePrior transaction, not the add transaction that addTopics
     * uses.
     */
    override fun followTopic(topicTag: String): Single<BatchBuffer<FollowedTopic>> =
            followedTopics.runInTransactionEx("togglePrior") { ToggleFollowedTopicPriorDelegate(followedTopics, topicTag).invoke(it) }

    override fun removeTopic(topicTag: String): Single<BatchBuffer<FollowedTopic>> =
            followedTopics.runInTransactionEx("remove") { RemoveFollowedTopicTagDelegate(followedTopics, topicTag).invoke(it) }

    // ---- device ("dev_info") ----

    override fun loginOrUpdateDevice(token: String, deviceId: String, prefs: AppPreferences): Single<BatchBuffer<Device>> =
            devices.runInTransactionEx("loginOrUpdate", LoginOrUpdateDeviceTransaction(devices, prefs, token, deviceId))

    /**
     * Logging out needs only the device id; the token and preferences are passed only on login.
     */
    override fun logoutDevice(deviceId: String): Single<BatchBuffer<Device>> =
            devices.runInTransactionEx("logout", LogoutDeviceTransaction(devices, deviceId))

    // ---- new releases ("new_ep") ----

    private fun newReleases(delegate: BlockingDelegate): List<NewRelease> =
            delegate.select(NewRelease::class.java).where(NewRelease.OPERATION.notEqual(OPERATION_DELETE)).get().toList()

    /**
     * Removes the given rows in one delete and records them in the batch. For an empty list
     * nothing is deleted and the flag is false.
     */
    private fun deleteReleases(delegate: BlockingDelegate, rows: List<NewRelease>): TransactionResult<BatchBuffer<NewRelease>> {
        val batch = BatchBuffer<NewRelease>()
        // The delete runs before the rows are recorded, so a failing delete leaves nothing
        // recorded.
        delegate.delete(rows)
        // BatchBuffer's codes: insertAll records deleted rows (3), updateAll inserted ones (1).
        batch.insertAll(rows)
        return TransactionResult("new_ep", batch, batch.isNotEmpty())
    }

    /**
     * Looks the row up by eid. A new row gets eid, cid and createAt, while an existing row keeps
     * its own cid and createAt. Example: eid e1 stored under channel c1 and upserted with c2 still
     * has cid c1 afterwards; only its sort and time fields change.
     */
    private fun upsertRelease(delegate: BlockingDelegate, eid: String, cid: String?, sortTs: Long): NewRelease {
        val now = System.currentTimeMillis()
        // The lookup does not filter on operation, so a row marked deleted is found and reused.
        val row = delegate.select(NewRelease::class.java).where(NewRelease.EID.eq(eid)).get().firstOrNull()
                ?: NewRelease().apply {
                    proxy.set(NewRelease.EID, eid)
                    proxy.set(NewRelease.CID, cid)
                    setCreateAt(now)
                }
        // sortTs is written on every call, for new and existing rows alike, and sortTsAt records
        // when.
        row.setSortTs(sortTs)
        row.setSortTsAt(now)
        // A reused row that was marked deleted becomes a modified row again here.
        row.setOperation(OPERATION_MODIFY)
        row.setUpdateAt(now)
        // The upserted row, as the store returns it, is what callers put into their batch.
        return delegate.upsert(row)
    }

    override fun reloadNewReleases(): Single<BatchBuffer<NewRelease>> = database.dispatchTransaction { delegate ->
        val batch = BatchBuffer<NewRelease>()
        batch.clearData()
        // Loads every row not marked deleted. The flag passed below is false even when rows are
        // found, unlike the writes, which pass batch.isNotEmpty().
        batch.updateAll(newReleases(delegate))
        TransactionResult("new_ep", batch, false)
    }

    override fun refreshNewReleases(episodes: Collection<Episode>): Single<BatchBuffer<NewRelease>> = database.dispatchTransaction { delegate ->
        val batch = BatchBuffer<NewRelease>()
        // A null release date gives sortTs 0. Every episode goes through upsertRelease, whether or
        // not it already has a row.
        batch.updateAll(episodes.map { upsertRelease(delegate, it.eid, it.cid, it.releaseDate?.time ?: 0L) })
        TransactionResult("new_ep", batch, batch.isNotEmpty())
    }

    /**
     * Rows already marked deleted are left alone, because newReleases filters them out before the
     * delete.
     */
    override fun deleteNewReleases(): Single<BatchBuffer<NewRelease>> =
            database.dispatchTransaction { delegate -> deleteReleases(delegate, newReleases(delegate)) }

    /**
     * All non-deleted rows are loaded, then filtered in memory. Eids with no row are ignored, and
     * an empty eids collection deletes nothing and gives an empty batch.
     */
    override fun removeAllNewReleases(eids: Collection<String>): Single<BatchBuffer<NewRelease>> =
            database.dispatchTransaction { delegate -> deleteReleases(delegate, newReleases(delegate).filter { eids.contains(it.eid) }) }

    /**
     * Matches on the stored cid, which upsertRelease sets only when it creates the row.
     */
    override fun removeAllNewReleasesByCid(cid: String): Single<BatchBuffer<NewRelease>> =
            database.dispatchTransaction { delegate -> deleteReleases(delegate, newReleases(delegate).filter { it.cid == cid }) }

    /** An unsubscribed channel (ChannelSubscriptionManager) leaves no new releases behind. */
    override fun removeNewReleases(cid: String, seq: List<Int>) {
        // Subscribes and returns at once; the caller gets nothing to wait on or to learn of an
        // error from.
        removeAllNewReleasesByCid(cid).subscribe()
    }

    /** The new episodes found per channel (cid -> (eid, release date)) become new releases. */
    override fun saveEpisodeDates(map: Map<String, Collection<kotlin.Pair<String, Date>>>, stats: Boolean) {
        // One transaction covers the whole map. The map key is the cid, which is used only for
        // rows that upsertRelease creates.
        database.dispatchTransaction { delegate ->
            val batch = BatchBuffer<NewRelease>()
            // Each pair's date in milliseconds becomes sortTs. Example: {c1: [(e1, 1000 ms), (e2,
            // 2000 ms)]} upserts e1 with sortTs 1000 and e2 with 2000, both recorded with code 1,
            // the code updateAll uses.
            map.forEach { (cid, pairs) -> pairs.forEach { batch.process(1, upsertRelease(delegate, it.first, cid, it.second.time)) } }
            TransactionResult("new_ep", batch, batch.isNotEmpty())
        }.subscribe()
    }

    // ---- episode states ("ep_st") ----

    private fun episodeInfo(delegate: BlockingDelegate, eids: Collection<String>): Map<String, PlaybackState2> =
            if (eids.isEmpty()) emptyMap() else delegate.select(EpisodeInfo::class.java)
                    .where(EpisodeInfo.eidAttribute.`in`(eids)).get().toList().associate { it.eid to PlaybackState2(it) }

    /**
     * The map from episodeInfo has at most one entry here. So the Observable emits that episode's
     * state once when a row exists, and completes with nothing when none does.
     */
    override fun getStatusInfo(eid: String): Observable<PlaybackState2> =
            database.dispatchTransaction { delegate -> TransactionResult("ep_st", episodeInfo(delegate, listOf(eid))) }
                    .flatMapObservable { Observable.fromIterable(it.values) }

    /**
     * Only the episode's eid is used; its other fields play no part in the lookup.
     */
    override fun episodeStream(episode: Episode): Observable<PlaybackState2> = getStatusInfo(episode.eid)

    /**
     * Episodes without a stored row are absent from the map, and an empty collection gives an
     * empty map without a query. Example: eids a and b with only a stored give {a: state}.
     */
    override fun loadEpisodeStats(episodes: Collection<Episode>): Single<Map<String, PlaybackState2>> =
            database.dispatchTransaction { delegate -> TransactionResult("ep_st", episodeInfo(delegate, episodes.map { it.eid })) }

    /**
     * eid is added to the episodes' eids, so its state comes back too. Example: episodes a and b
     * with eid c query a, b and c; if c is also among the episodes, the map still holds it once,
     * since its keys are unique.
     */
    override fun loadEpisodeMap(eid: String, episodes: Collection<Episode>): Single<Map<String, PlaybackState2>> =
            database.dispatchTransaction { delegate ->
                TransactionResult("ep_st", episodeInfo(delegate, episodes.map { it.eid } + eid))
            }

    /** Writes each episode's own status and position into its stored state. */
    private fun saveStates(episodes: Collection<Episode>) {
        // One transaction covers all the episodes, and each eid is looked up on its own. A new row
        // gets eid, cid and createAt, while an existing one keeps them.
        database.dispatchTransaction { delegate ->
            val now = System.currentTimeMillis()
            val batch = BatchBuffer<EpisodeInfo>()
            for (episode in episodes) {
                val row = delegate.select(EpisodeInfo::class.java).where(EpisodeInfo.eidAttribute.eq(episode.eid)).get().firstOrNull()
                        ?: EpisodeInfo().apply {
                            proxy.set(EpisodeInfo.eidAttribute, episode.eid)
                            proxy.set(EpisodeInfo.cidAttribute, episode.cid)
                            setCreateAt(now)
                        }
                // Status and position come from the Episode as passed, and each gets its own time
                // stamp, both set to the same now.
                row.setStatus(episode.episodeStatus)
                row.setStatusAt(now)
                row.setPosition(episode.playTime)
                row.setPositionAt(now)
                row.setOperation(OPERATION_MODIFY)
                row.setUpdateAt(now)
                // Every row, new or existing, goes into the batch with code 1.
                batch.process(1, delegate.upsert(row))
            }
            // Tagged "ep_st"; the flag is false only for an empty collection of episodes.
            TransactionResult("ep_st", batch, batch.isNotEmpty())
        }.subscribe()
    }

    /**
     * Sets no status itself: it writes whatever episodeStatus and playTime the episodes already
     * carry, so callers set those first.
     */
    override fun markEpisodesRead(list: Collection<Episode>) = saveStates(list)

    /**
     * The same write for a single episode; its row is upserted, not deleted.
     */
    override fun removeEpisode(episode: Episode) = saveStates(listOf(episode))
}
