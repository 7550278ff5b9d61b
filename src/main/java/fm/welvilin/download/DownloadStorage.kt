/*
 * Keeps the episode download queue in a requery database. It picks which pending rows start next
 * and marks rows beyond a channel's auto-download save limit with download status 5. It also
 * records errors and cancellations, and inserts or merges episode and channel rows. Steps that
 * touch the database take a BlockingEntityStore, and the public methods run them through
 * runInTransactionEx on the shared database scheduler. They wrap the results as Observables
 * through bindDownloadStorageComposer. Actions return a BatchResult of START, DELETE, UPDATE,
 * ERROR or CANCEL items for the caller. The comparator's newest-first order decides which episodes
 * stay within a save limit, and networkPolicy decides which rows may run on the current
 * connection.
 */
package fm.welvilin.download

import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import android.util.LruCache
import fm.welvilin.audio.radio.podcast.db.ChannelEntity
import app.sync.entity.ChannelSettings2 as ChannelSettingDBEntity
import app.sync.entity.DataStoreProvider
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity
import app.sync.entity.EpisodeInfo as EpisodeInfoDBEntity
import app.sync.entity.SubscribedChannel as SubscribedChannelDBEntity
import fm.welvilin.download.core.DownloadException
import fm.welvilin.download.extension.subscribeDefault
import fm.welvilin.download.local.DownloadPreference
import fm.welvilin.utils.ApiProxy
import fm.welvilin.utils.url.UrlUtils
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.requery.BlockingEntityStore
import io.requery.Persistable
import io.requery.query.LogicalCondition as Logical
import io.requery.reactivex.ReactiveEntityStore
import timber.log.Timber
import java.io.File
import java.io.FilenameFilter
import java.util.Collections
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import app.sync.entity.ChannelSettings2
import download.rx.AppLogger
import app.live.room.setup.broadcaster.CollectionUtils
import io.requery.util.function.Function
import java.util.ArrayList
import java.util.HashMap


/**
 * 管理下载队列
 */
class DownloadStorage(
    private val context: Context,
    private val preferences: DownloadPreference,
    private val database: ReactiveEntityStore<Persistable>,
    internal val proxy: ApiProxy
) {

    companion object {

        private const val TAG = "DownloadStorage"

        /**
         * Every transaction from runInTransactionEx subscribes on this scheduler. The `!!` means
         * that a null executor from DataStoreProvider makes the companion's initialization throw
         * the first time the class is used.
         */
        private val LOCALDB_SCHEDULER: Scheduler = DataStoreProvider.executor!!

        private val localDbExecutorScheduler: Scheduler = Schedulers.from(
            ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, LinkedBlockingQueue())
        )
    }

    init {
        // Runs when the object is constructed, so building a DownloadStorage already subscribes to
        // a database transaction.
        initialize()
    }

    /**
     * Subscribes to an empty transaction on the database scheduler. Its success or failure is only
     * logged, and nothing else waits on it.
     */
    private fun initialize() {
        val observable = runInTransactionEx { }.toObservable()
        observable.compose(bindDownloadStorageComposer())
            .subscribeDefault(
                {
                    AppLogger.instance.infoTagged(TAG, "DownloadStorage initialize")
                }, {
                    AppLogger.instance.warnTagged(TAG, "DownloadStorage initialize error!")
                }
            )
    }

    /**
     * 256: offline, 0: preference flag set, 1: wifi connected, 2: no wifi connected
     */
    internal val networkPolicy: Int
        get() {
            // Result ladder: no active network or not connected/connecting gives 256, the
            // wifi-only preference gives 0, any connected wifi network gives 1, otherwise 2.
            // pollInTransaction keeps rows with networkScope >= this value. Example: on mobile
            // data the policy is 2, so a row with scope 1 is skipped, while on wifi it qualifies
            // (1 >= 1).
            val connectivityManager = context.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            // Offline
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting) {
                return 256
            }
            // This check comes before any wifi test, so with the preference set the scope filter
            // becomes networkScope >= 0, whatever the connection type.
            if (preferences.isWifiOnly == true) {
                return 0
            }
            // Get all network info
            var wifiConnected = false
            val manager = context.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            if (manager != null) {
                // Walks every network rather than only the active one, so a connected wifi network
                // counts even when another network is active.
                val networks = manager.allNetworks
                if (networks != null) {
                    for (network in networks) {
                        // An exception while reading one network's info only skips that network,
                        // and the scan continues with the rest.
                        try {
                            val networkInfo = manager.getNetworkInfo(network)
                            if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                                // OR keeps the flag true once any wifi network has reported
                                // connected.
                                wifiConnected = wifiConnected || networkInfo.isConnected
                            }
                        } catch (e: Throwable) {
                            // no ops
                        }
                    }
                }
            }
            return if (wifiConnected) 1 else 2
        }

    /**
     * The channel's own limit applies only when the settings row exists, its operation is not 2
     * and the limit is zero or more. Otherwise the account-wide setting is used. Example: a
     * channel limit of 3 with operation 1 gives 3. A limit of -1, as createDefaultChannelSettings
     * writes, falls back to the account value.
     */
    internal fun getSaveLimit(channelSettings: ChannelSettingDBEntity?): Int {
        return if (channelSettings != null && channelSettings.operation != 2
            && channelSettings.autoDownloadSaveLimit >= 0) {
            channelSettings.autoDownloadSaveLimit
        } else {
            proxy.accountRepository.settings.autoDownloadSaveLimit
        }
    }

    /**
     * Reads every row flagged autoDownload and keeps the eIds that appear in eids. The order
     * therefore follows the database result, not the input. Input eids with no such row are
     * dropped, and empty input yields an empty list.
     */
    fun filterAutoDownloadEids(eids: Collection<String>): Observable<List<String>> {
        return runInTransactionEx { delegate ->
            delegate.select(EpisodeEntity::class.java)
                .where(EpisodeEntity.autoDownloadKey.eq(true))
                .get()
                .toList()
                .map { it.eId }
                .filter { eids.contains(it) }
        }.toObservable()
            .compose(bindDownloadStorageComposer())
    }

    /**
     * Caller must be inside a transaction, since the method reads and updates through delegate. It
     * returns up to count episodes moved to status 2 as START items. Pending rows trimmed by the
     * save limit come back as DELETE items.
     */
    internal fun pollInTransaction(
        delegate: BlockingEntityStore<Persistable>,
        count: Int
    ): BatchResult {
        val result = BatchResult()

        AppLogger.instance.infoTagged(TAG, "1. select downloading count $count")
        // Candidates are status-6 rows allowed on the current network (networkScope >=
        // networkPolicy), oldest downloadTimestamp first. networkPolicy is read once here and once
        // more below for retries.
        val pendingEpisodes = delegate
            .select(EpisodeEntity::class.java)
            .where(EpisodeEntity.downloadStatusKey.eq(6).and(EpisodeEntity.networkScopeKey.gte(networkPolicy)))
            .orderBy(EpisodeEntity.downloadTimestampKey.asc())
            .get().toList()

        AppLogger.instance.infoTagged(TAG,
            "2. select pending list " + pendingEpisodes.joinToString(",") { it.eId })

        // filter
        val deletedEpisodes = filterPendingList(delegate, pendingEpisodes)
        // filterPendingList sorts and works on its own copy. This list keeps the query's
        // oldest-first order, so the trimmed rows are removed from it here.
        val filteredPendingEpisodes = ArrayList(pendingEpisodes)
        if (deletedEpisodes.isNotEmpty()) {
            filteredPendingEpisodes.removeAll(deletedEpisodes)
            result.add(ActionType.DELETE, deletedEpisodes)
        }

        AppLogger.instance.infoTagged(TAG,
            "3. filter pending list " + filteredPendingEpisodes.joinToString(",") { it.eId })
        // if no pending episode can be started, retry the failed ones whose retry interval has passed
        if (Math.min(count, filteredPendingEpisodes.size) == 0 && count > 0) {
            // Retry branch runs only when count is positive and no pending row survived filtering.
            // Then the list is empty, and every retry entry added below fits within startCount.
            val now = System.currentTimeMillis()
            // At most count status-4 rows, oldest downloadTimestamp first, with the same network
            // filter as the pending query.
            val retryEpisodes = delegate
                .select(EpisodeEntity::class.java)
                .where(EpisodeEntity.downloadStatusKey.eq(4).and(EpisodeEntity.networkScopeKey.gte(networkPolicy)))
                .orderBy(EpisodeEntity.downloadTimestampKey.asc())
                .limit(count)
                .get()
                .toList()
            AppLogger.instance.debugTagged(TAG,
                "4. filter error list " + retryEpisodes.joinToString(",") { it.eId })
            // Interval comes from the cached config key, or 86400000 ms (one day) when the cache,
            // its value or the key is absent.
            val retryInterval = proxy.downloadDependencies().downloadCache
                ?.configSubject?.value?.getLong("download_error_retry_interval") ?: 86400000L
            for (retryEpisode in retryEpisodes) {
                // Example: with the one-day default, a row failed at time T is retried only once
                // now exceeds T + 86400000. The new timestamp is written by the start update
                // below.
                if (now - retryEpisode.downloadTimestamp > retryInterval) {
                    retryEpisode.downloadTimestamp = now
                    filteredPendingEpisodes.add(retryEpisode)
                }
            }
        }

        // fetch episodes to start
        val startCount = Math.min(count, filteredPendingEpisodes.size)
        // Starts the first min(count, size) rows in list order. A count of 0 or less starts
        // nothing.
        for (index in 0 until startCount) {
            val entity = filteredPendingEpisodes[index]
            if (TextUtils.isEmpty(entity.filePath)) {
                // Only empty paths are built, so a path chosen earlier is kept when an episode
                // restarts.
                buildFilePath(entity)
            }
            // save status
            entity.downloadStatus = 2
            // A row whose update returns null keeps going through the loop but is not reported as
            // START.
            val updated: EpisodeEntity? = delegate.update(entity)
            if (updated != null) {
                result.add(ActionType.START, updated)
            }
        }

        AppLogger.instance.infoTagged(TAG, "5 result " + result.get(ActionType.START))
        return result
    }

    /**
     * Only auto-download episodes trigger trimming. Rows it marks with status 5 are appended to
     * result as DELETE items, and other episodes leave result untouched.
     */
    internal fun processEpisodeDownloaded(
        delegate: BlockingEntityStore<Persistable>,
        entity: EpisodeEntity,
        result: BatchResult
    ) {
        if (entity.isAutoDownload) {
            // Looks up settings with operation not 2. When none exist, an unsaved default row is
            // used, whose -1 limit makes getSaveLimit fall back to the account setting.
            val channelSettings = delegate.select(ChannelSettingDBEntity::class.java)
                .where(ChannelSettingDBEntity.CID.eq(entity.cid).and(ChannelSettingDBEntity.OPERATION.ne(2)))
                .get()
                .firstOrNull()
                ?: createDefaultChannelSettings(entity.cid)
            val deletedEntities = processAutoDownloadEpisodeDownloaded(delegate, entity, channelSettings)
            if (deletedEntities.isNotEmpty()) {
                result.add(ActionType.DELETE, deletedEntities)
            }
        }
    }

    /**
     * Builds an in-memory settings object for cid that is never inserted here. The -1 and 0 values
     * mark each setting as unset.
     */
    private fun createDefaultChannelSettings(cid: String): ChannelSettingDBEntity {
        return ChannelSettingDBEntity().apply {
            this.cid = cid
            createAt = System.currentTimeMillis()
            playOrder = -1
            playOrderAt = 0L
            autoDelete = 0
            autoDeleteAt = 0L
            pushCount = 0
            setPushCountAt(0L)
            skipFirst = -1L
            skipFirstAt = 0L
            autoDownloadSaveLimit = -1
            setAutoDownloadSaveLimitAt(0L)
            speed = -1f
            speedAt = 0L
        }
    }

    /**
     * Keeps the newest saveLimit downloaded auto-download episodes of the channel. Older ones are
     * marked status 5 only if they are not the episode just finished and not in the player's list.
     * They must also have an EpisodeInfo row with operation not 2 and status 1. Returns the rows
     * it changed.
     */
    private fun processAutoDownloadEpisodeDownloaded(
        delegate: BlockingEntityStore<Persistable>,
        entity: EpisodeEntity,
        channelSettings: ChannelSettingDBEntity
    ): List<EpisodeEntity> {
        val deleteList = ArrayList<EpisodeEntity>()
        AppLogger.instance.infoTagged(TAG,
            "processAutoDownloadEpisodeDownloaded[${entity.eId}] step1: build condition for selectedEntities")
        // Candidates: status 1, same channel, source 1, flagged auto download. This set includes
        // the episode just finished once its own row has status 1.
        val condition = EpisodeEntity.downloadStatusKey.eq(1)
            .and(EpisodeEntity.cidKey.eq(entity.cid))
            .and(EpisodeEntity.sourceKey.eq(1))
            .and(EpisodeEntity.autoDownloadKey.eq(true))

        AppLogger.instance.infoTagged(TAG, "processAutoDownloadEpisodeDownloaded[${entity.eId}] step2: find selectedEntities")
        val entities = ArrayList(delegate.select(EpisodeEntity::class.java)
            .where(condition)
            .get()
            .toList())
        val selectedEntities = ArrayList<EpisodeEntity>()
        // Newest release first, so the saveLimit rows kept are the most recent ones.
        Collections.sort(entities, comparator)
        val saveLimit = getSaveLimit(channelSettings)
        // Example: limit 3 with 3 rows returns at once with nothing to delete. With 5 rows,
        // indices 3 and 4 become candidates below.
        if (saveLimit >= entities.size) {
            AppLogger.instance.debugTagged(TAG,
                "processAutoDownloadEpisodeDownloaded[${entity.eId}] saveLimit:$saveLimit > entities.size:${entities.size}")
            return deleteList
        }
        selectedEntities.addAll(entities.subList(saveLimit, entities.size))
        AppLogger.instance.infoTagged(TAG, "processAutoDownloadEpisodeDownloaded[${entity.eId}] step3: filter saveLimit:$saveLimit " +
            "entities.size:${entities.size} selectedEntities ${selectedEntities.size}")

        val player = proxy.playerDependencies().player
        // Episodes queued in the player are collected so they are never removed while queued, and
        // an absent player means an empty set.
        val playlist: HashSet<String> = if (player != null) {
            HashSet(Observable.fromIterable(player.getEpisodeList())
                .map { it.eid }
                .toList()
                .blockingGet())
        } else {
            HashSet()
        }

        // Drops the just-downloaded episode and anything in the player's list from the candidates.
        val checkEntities = Observable.fromIterable(selectedEntities)
            .filter { it.eId != entity.eId && !playlist.contains(it.eId) }
            .toList()
            .blockingGet()

        AppLogger.instance.infoTagged(TAG, "processAutoDownloadEpisodeDownloaded[${entity.eId}] step4: checkEntities: ${checkEntities.size}")
        if (checkEntities.isNotEmpty()) {
            AppLogger.instance.debugTagged(TAG, "processAutoDownloadEpisodeDownloaded[${entity.eId}] step5: build status condition")
            val statusCondition = EpisodeInfoDBEntity.operationAttribute.ne(2)
                .and(EpisodeInfoDBEntity.statusAttribute.eq(1))

            AppLogger.instance.debug("processAutoDownloadEpisodeDownloaded[${entity.eId}] step6: build episode condition")
            val conditions = checkEntities.map { EpisodeInfoDBEntity.eidAttribute.eq(it.eId) }
            // Folds one eid equality per candidate into a single OR chain. checkEntities is
            // non-empty here, so the chain is non-null when used.
            var episodeCondition: Logical<*, *>? = null
            for (eidCondition in conditions) {
                episodeCondition = episodeCondition?.or(eidCondition) ?: eidCondition
            }

            AppLogger.instance.infoTagged(TAG, "processAutoDownloadEpisodeDownloaded[${entity.eId}] step7: select by condition")
            // toMap keys the matching EpisodeInfo rows by eid, so only candidates with such a row
            // get marked below.
            val episodes = delegate.select(EpisodeInfoDBEntity::class.java)
                .where(statusCondition.and(episodeCondition))
                .get().toMap(EpisodeInfoDBEntity.eidAttribute)

            AppLogger.instance.infoTagged(TAG, "processAutoDownloadEpisodeDownloaded[${entity.eId}] step8: filter checkEntities")
            checkEntities.asSequence().forEach { checkEntity ->
                if (episodes.containsKey(checkEntity.eId)) {
                    checkEntity.downloadStatus = 5
                    AppLogger.instance.debugTagged(TAG,
                        " ==> processAutoDownloadEpisodeDownloaded [${checkEntity.eId} DELETED!]")
                    deleteList.add(checkEntity)
                }
            }

            AppLogger.instance.infoTagged(TAG, "processAutoDownloadEpisodeDownloaded[${entity.eId}] step9: update ${deleteList.size}")
            // One bulk update writes every status-5 change. The same entities are returned so the
            // caller can report them as DELETE.
            delegate.update(deleteList)
        }
        AppLogger.instance.infoTagged(TAG, "processAutoDownloadEpisodeDownloaded[${entity.eId}] step10: return ${deleteList.size}")
        return deleteList
    }

    /**
     * Trims pending auto-download episodes per subscribed channel to its save limit, newest first.
     * Trimmed rows are written as status 5 with timestamp 0 and scope 1, and returned. Manual
     * downloads, unsubscribed channels and limits of 0 or less are never trimmed.
     */
    private fun filterPendingList(
        delegate: BlockingEntityStore<Persistable>,
        episodes: List<EpisodeEntity>
    ): List<EpisodeEntity> {
        val sortedEpisodes = ArrayList(episodes)
        val deleteList = ArrayList<EpisodeEntity>()
        // Sorting newest first means the older episodes are the ones pushed over the limit.
        Collections.sort(sortedEpisodes, comparator)
        // Caches up to 32 settings rows per call. Only rows that exist are cached, so a channel
        // without settings is queried again for each of its episodes.
        val cache = LruCache<String, ChannelSettingDBEntity>(32)
        val autoDownloadCidSaveMap = HashMap<String, ArrayList<EpisodeEntity>>()
        for (entity in sortedEpisodes) {
            AppLogger.instance.debugTagged(TAG, "==> filterPendingList entity:${entity.releaseDate.time}")

            if (!entity.isAutoDownload) {
                AppLogger.instance.debugTagged(TAG, "==> isn't auto download ignore!")
                continue
            }
            // Counts SubscribedChannel rows with operation not 2 for this channel, and zero skips
            // the episode entirely.
            val subscribedCount = delegate.count(SubscribedChannelDBEntity::class.java)
                .where(SubscribedChannelDBEntity.OPERATION.ne(2).and(SubscribedChannelDBEntity.CID.eq(entity.cid)))
                .get().value()
            if (subscribedCount <= 0) {
                AppLogger.instance.debugTagged(TAG, "==> Not a subscribed channel! IGNORE!")
                continue
            }
            var channelSettings = cache.get(entity.cid)
            if (channelSettings == null) {
                channelSettings = delegate.select(ChannelSettingDBEntity::class.java)
                    .where(ChannelSettingDBEntity.OPERATION.ne(2).and(ChannelSettingDBEntity.CID.eq(entity.cid)))
                    .get().firstOrNull()
                if (channelSettings != null) {
                    cache.put(channelSettings.cid, channelSettings)
                }
            }
            val saveLimit = getSaveLimit(channelSettings)
            AppLogger.instance.debugTagged(TAG, "==> CID:${entity.cid} saveLimit:$saveLimit")

            // A limit of 0 or below leaves the channel untrimmed.
            if (saveLimit > 0) {
                var savedEpisodes = autoDownloadCidSaveMap[entity.cid]
                if (savedEpisodes == null) {
                    savedEpisodes = ArrayList()
                    autoDownloadCidSaveMap[entity.cid] = savedEpisodes
                }
                // Test is size > saveLimit, so saveLimit + 1 episodes are kept. Example: with
                // limit 2, the three newest are kept and the fourth and later are marked.
                if (savedEpisodes.size > saveLimit) {
                    entity.downloadStatus = 5
                    entity.downloadTimestamp = 0L
                    entity.networkScope = 1
                    val updated: EpisodeEntity? = delegate.update(entity)
                    if (updated != null) {
                        deleteList.add(updated)
                    }
                    continue
                }
                savedEpisodes.add(entity)
            }
        }
        return deleteList
    }

    /**
     * Runs callable inside a requery transaction on LOCALDB_SCHEDULER. Nothing runs until the
     * returned Single is subscribed.
     */
    internal fun <R> runInTransactionEx(
        callable: (BlockingEntityStore<Persistable>) -> R
    ): Single<R> {
        return database.runInTransaction { callable(it) }
            .subscribeOn(LOCALDB_SCHEDULER)
    }

    /**
     * Inserts entity or updates the stored row with the same eId, after normalizing the URL. Any
     * failure deletes the stored row when one existed, and is rethrown as a DownloadException.
     */
    internal fun blockingOffer(
        delegate: BlockingEntityStore<Persistable>,
        entity: EpisodeEntity,
        channel: ChannelEntity
    ): EpisodeEntity {
        val selectEpisode = delegate.select(EpisodeEntity::class.java)
            .where(EpisodeEntity.eIdKey.eq(entity.eId))
            .get()
            .firstOrNull()
        try {
            // A null result from getValidUrl aborts the offer before anything is written.
            val realUrl = UrlUtils.getValidUrl(entity.url)
                ?: throw DownloadException("URL(${entity}.url) invalid!!")
            if (selectEpisode == null) {
                entity.channel = channel
                entity.url = realUrl
                return delegate.insert(entity)
            } else {
                selectEpisode.apply {
                    // A stored positive timestamp is kept, and only a row with timestamp 0 or less
                    // takes the incoming one.
                    if (downloadTimestamp <= 0L) {
                        // 未下载过，用最新的时间
                        downloadTimestamp = entity.downloadTimestamp
                    }

                    // The auto-download flag is copied only onto a row currently at status 5, so a
                    // row in any other state keeps its flag.
                    if (downloadStatus == 5) {
                        isAutoDownload = entity.isAutoDownload
                    }
                    url = realUrl
                    networkScope = entity.networkScope
                    // Status, scope, path and cid are always overwritten with the incoming values.
                    downloadStatus = entity.downloadStatus
                    filePath = entity.filePath
                    cid = entity.cid
                }
                return delegate.update(selectEpisode)
            }
        } catch (t: Throwable) {
            if (selectEpisode != null) {
                AppLogger.instance.warn("blockingOffer error! ${t.message}")
                // Removes the stored row on any failure, including an invalid URL, so a failed
                // offer for an existing episode also drops its row.
                delegate.delete(selectEpisode)
            }

            // DownloadException passes through unchanged, and any other Throwable is wrapped with
            // it as the cause.
            throw (t as? DownloadException) ?: DownloadException("offer exception!", t)
        }
    }

    /**
     * Resolves the episode's channel row by cid, preferring entity.cid over the attached channel's
     * cid. An empty cid throws DownloadException.
     */
    internal fun getOrCreateChannelForEpisode(
        delegate: BlockingEntityStore<Persistable>,
        entity: EpisodeEntity
    ): ChannelEntity {
        val channel = entity.channel as? ChannelEntity

        val cid = entity.cid ?: channel?.cid

        if (TextUtils.isEmpty(cid)) {
            AppLogger.instance.warnTagged(TAG, "offer [cid:${cid}"
                + " eid:${entity.eId}] error! Channel is invalid")
            throw DownloadException("offer [cid:${cid}"
                + " eid:${entity.eId}] error! Channel is invalid ")
        }
        var storedChannel = delegate.select(ChannelEntity::class.java)
            .where(ChannelEntity.CID.eq(cid))
            .get()
            .firstOrNull()
        // With an attached channel, its fields are merged into the stored row and updated, or the
        // channel is inserted when no row exists.
        if (channel != null) {
            storedChannel = if (storedChannel != null) {
                delegate.update(mergeChannel(channel, storedChannel))
            } else {
                delegate.insert(channel)
            }
        } else if (storedChannel == null) {
            // With neither an attached channel nor a stored row, the object is built in memory
            // with only cid set and is not inserted here.
            storedChannel = ChannelEntity().apply {
                this.cid = cid
            }
        }
        return storedChannel
    }

    /**
     * Returns the stored channel for cid, upserting a new row with only cid set when none exists.
     * An empty cid throws DownloadException.
     */
    internal fun getOrCreateChannel(
        delegate: BlockingEntityStore<Persistable>,
        cid: String
    ): ChannelEntity {
        if (TextUtils.isEmpty(cid)) {
            AppLogger.instance.warnTagged(TAG, "offer [cid:$cid] error! Channel is invalid")
            throw DownloadException("offer [cid:$cid] error! Channel is invalid ")
        }
        var channel = delegate.select(ChannelEntity::class.java)
            .where(ChannelEntity.CID.eq(cid))
            .get()
            .firstOrNull()
        if (channel == null) {
            val newChannel = ChannelEntity()
            newChannel.cid = cid
            channel = delegate.upsert(newChannel)
        }
        return channel
    }

    /**
     * Returns true when the downloaded file exists and is not empty.
     */
    private fun checkCompletedInfo(entity: EpisodeEntity): Boolean {
        try {
            val file = File(entity.filePath)
            if (file.exists() && file.isFile && file.length() > 0L) {
                return true
            }
        } catch (e: Throwable) {
        }
        return false
    }

    /**
     * Valid means non-null, non-empty eId, and a channel with a non-empty cid. Invalid entities
     * are only logged at debug level.
     */
    internal fun checkEpisodeEntityValid(entity: EpisodeEntity?): Boolean {
        val valid = entity != null && !TextUtils.isEmpty(entity.eId) && entity.channel != null
            && !TextUtils.isEmpty(entity.channel.cid)
        if (valid) {
            entity!!.title
        } else {
            Timber.d("The EpisodeEntity is INVALID: %s", entity)
        }
        return valid
    }

    /**
     * Copies newChannel's fields onto targetChannel only when both share the same non-empty cid.
     * Otherwise target is returned unchanged. The same instance passed twice is returned as is.
     */
    private fun mergeChannel(
        newChannel: ChannelEntity,
        targetChannel: ChannelEntity
    ): ChannelEntity {
        if (newChannel === targetChannel) {
            return newChannel
        }
        if (!TextUtils.isEmpty(newChannel.cid) && newChannel.cid == targetChannel.cid) {
            targetChannel.author = newChannel.author
            targetChannel.bigCoverUrl = newChannel.bigCoverUrl
            targetChannel.description = newChannel.description
            targetChannel.title = newChannel.title
            targetChannel.language = newChannel.language
            targetChannel.subCount = newChannel.subCount
            targetChannel.episodeCount = newChannel.episodeCount
            targetChannel.language = newChannel.language
            targetChannel.coverPath = newChannel.coverPath
            targetChannel.smallCoverUrl = newChannel.smallCoverUrl
            targetChannel.playCount = newChannel.playCount
            targetChannel.path = newChannel.path
        }
        return targetChannel
    }

    /**
     * Keeps an existing path, and otherwise asks the proxy for a path built from cid, eId and url.
     */
    internal fun buildFilePath(entity: EpisodeEntity) {
        entity.filePath = if (TextUtils.isEmpty(entity.filePath)) {
            proxy.buildDownloadPath(entity.cid
                , entity.eId
                , entity.url)
        } else {
            entity.filePath
        }
    }

    /**
     * Deletes file, or recursively the children of a directory that pass filter. The directory is
     * then removed if it is left empty, and a null or missing file does nothing.
     */
    internal fun deleteFiles(file: File?, filter: FilenameFilter) {
        if (file != null && file.exists()) {
            if (file.isDirectory) {
                // Filter applies only to children, and a null listing, for example an unreadable
                // directory, skips the recursion.
                val files = file.listFiles(filter)
                if (files != null) {
                    for (child in files) {
                        deleteFiles(child, filter)
                    }
                }
                // remove the directory once it is empty
                if (file.list() != null) {
                    // Uses the unfiltered listing, so files the filter rejected keep the directory
                    // in place.
                    if (file.list()!!.isEmpty()) {
                        file.name
                        file.delete()
                    }
                }
                return
            }
            // A plain file passed at the top level is deleted without consulting filter.
            file.delete()
        }
    }


    private class FilterChannelAutoDownloadEpisodeAction(private val storage: DownloadStorage,
                                                         private val entities: MutableList<EpisodeEntity>) :
            (BlockingEntityStore<Persistable>) -> HashMap<String, MutableList<EpisodeEntity>> {
        override fun invoke(dataStore: BlockingEntityStore<Persistable>): HashMap<String, MutableList<EpisodeEntity>> {
            val channelSettings2LruCache = LruCache<String, ChannelEntity?>(32)
            val cid2settings2LruCache = LruCache<String, ChannelSettings2?>(32)

            Collections.sort(entities, storage.comparator)

            val cid2downloadEids = HashMap<String, MutableList<EpisodeEntity>>()
            val cid2dumpInfo = HashMap<String, DownloadStorage.AutoDownloadFilterDumpInfo>()

            for (entity in entities!!) {
                val cid = entity.cid
                var channelEntity = channelSettings2LruCache.get(cid)
                if (channelEntity == null) {
                    channelEntity = storage.getOrCreateChannelForEpisode(dataStore, entity)
                    channelSettings2LruCache.put(cid, channelEntity)
                }

                var channelSettings2 = cid2settings2LruCache.get(entity.cid)
                if (channelSettings2 == null) {
                    channelSettings2 = dataStore
                            .select(ChannelSettings2::class.java!!)
                            .where(ChannelSettings2.OPERATION.ne(2)
                                    .and(ChannelSettings2.CID.eq(entity.cid)))
                            .get().firstOrNull()

                    if (channelSettings2 != null) {
                        cid2settings2LruCache.put(channelSettings2.cid, channelSettings2)
                    }
                }

                val saveLimit = storage.getSaveLimit(channelSettings2)
                var dumpInfo = cid2dumpInfo.get(entity.cid)
                if (dumpInfo == null) {
                    dumpInfo = AutoDownloadFilterDumpInfo(entity.cid,
                            saveLimit,
                            channelSettings2?.autoDownloadSaveLimit ?: 0)
                    cid2dumpInfo.put(entity.cid, dumpInfo)
                }

                var downloadEids: MutableList<EpisodeEntity>? = null
                if (saveLimit <= 0) {
                    dumpInfo.ignoreEids.add(entity.eId)

                } else if (dataStore
                                .count(EpisodeEntity::class.java)
                                .where(EpisodeEntity.eIdKey.eq(entity.eId))
                                .get().value() > 0) {
                    dumpInfo.ignoreEids.add(entity.eId)

                } else {
                    downloadEids = cid2downloadEids.get(cid)
                    if (downloadEids == null) {
                        downloadEids = ArrayList<EpisodeEntity>()
                        cid2downloadEids.put(cid, downloadEids)
                    }

                    if (downloadEids.size < saveLimit) {
                        downloadEids.add(entity)
                        dumpInfo.downloadEids.add(entity.eId)

                    } else {
                        // Over the channel's save limit: stored as an auto download that is not fetched
                        entity.apply {
                            downloadStatus = 5
                            networkScope = 1
                            isAutoDownload = true
                            source = 1
                        }
                        try {
                            storage.blockingOffer(dataStore, entity, channelEntity)
                        } catch (ignored: Throwable) {

                        }
                        dumpInfo.deletedEids.add(entity.eId)
                    }
                }
            }

            for (dumpInfo in cid2dumpInfo.values) {
                AppLogger.ti("DownloadStorage", dumpInfo.toString())
            }

            return cid2downloadEids
        }
    }


    /**
     * For each channel, merges the stored auto-download rows (status not 5, source 1) with the new
     * episodes and orders them newest first. New episodes within the save limit are returned for
     * download. Every entry past the limit, stored or new, is written as status 5 and reported as
     * UPDATE.
     */
    private class FilterChannelAutoDownloadEpisode2Action(private val storage: DownloadStorage,
                                                          private val groupEntities: Map<String, List<EpisodeEntity>>) :
            (BlockingEntityStore<Persistable>) -> Pair<BatchResult, List<EpisodeEntity>> {
        override fun invoke(dataStore: BlockingEntityStore<Persistable>): Pair<BatchResult, List<EpisodeEntity>> {
            val batchResult = BatchResult()
            val cid2downloadEids = HashMap<String, MutableList<EpisodeEntity>>()
            val cid2dumpInfo = HashMap<String, AutoDownloadFilterDumpInfo>()
            for (cid in groupEntities.keys) {
                // Upserts the channel row first, so every cid in the map ends up with a channel
                // row.
                val entity = storage.getOrCreateChannel(dataStore, cid)
                val episodeEntities = groupEntities[cid]!!.toMutableList()
                val channelSettings2 = dataStore
                        .select(ChannelSettings2::class.java!!)
                        .where(ChannelSettings2.OPERATION.ne(2)
                                .and(ChannelSettings2.CID.eq(entity.cid)))
                        .get().firstOrNull()
                // Keyed by eId, the stored rows let the loop below tell new episodes from ones
                // already queued or downloaded.
                val downloadEntities = dataStore
                        .select(EpisodeEntity::class.java!!)
                        .where(EpisodeEntity.autoDownloadKey.eq(true)
                                .and(EpisodeEntity.downloadStatusKey.ne(5))
                                .and(EpisodeEntity.cidKey.eq(entity.cid))
                                .and(EpisodeEntity.sourceKey.eq(1)))
                        .orderBy(EpisodeEntity.updateTimestampKey.desc())
                        .get().toMap(EpisodeEntity.eIdKey)

                var downloadEids = cid2downloadEids.get(entity.cid)
                if (downloadEids == null) {
                    downloadEids = ArrayList<EpisodeEntity>()
                    cid2downloadEids.put(entity.cid, downloadEids)
                }

                val tempEntities = ArrayList<EpisodeEntity>()
                tempEntities.addAll(downloadEntities.values!!)
                // Stored rows come first and new ones after. With a positive limit, the sort below
                // decides the final order.
                tempEntities.addAll(episodeEntities!!)

                val saveLimit = storage.getSaveLimit(channelSettings2)
                var dumpInfo = cid2dumpInfo.get(cid)
                if (dumpInfo == null) {
                    dumpInfo = AutoDownloadFilterDumpInfo(cid,
                            saveLimit,
                            channelSettings2?.autoDownloadSaveLimit ?: 0)
                    cid2dumpInfo.put(cid, dumpInfo)
                }

                // With a limit of 0 or less, no sort happens and index < saveLimit never holds, so
                // every stored and new entry is marked status 5.
                if (saveLimit > 0) {
                    Collections.sort(tempEntities, storage.comparator)
                }

                for ((index, episode) in tempEntities.withIndex()) {
                    if (index < saveLimit) {
                        // Example: limit 2 with stored A (newest) and new B and C sorts to A, B,
                        // C. A is ignored as already stored, B is queued, and C is marked status
                        // 5.
                        if (downloadEntities.containsKey(episode.eId).not()) {
                            downloadEids.add(episode)
                            dumpInfo.downloadEids.add(episode.eId)
                        } else {
                            dumpInfo.ignoreEids.add(episode.eId)
                        }
                    } else {
                        // Over the channel's save limit: stored as an auto download that is not fetched
                        episode.apply {
                            downloadStatus = 5
                            networkScope = 1
                            isAutoDownload = true
                            source = 1
                        }
                        try {
                            // Offer errors are swallowed, so the entry is still reported as UPDATE
                            // and listed as deleted even if the write failed.
                            storage.blockingOffer(dataStore, episode, entity)
                        } catch (ignored: Throwable) {

                        }
                        batchResult.add(ActionType.UPDATE, episode)
                        dumpInfo.deletedEids.add(episode.eId)
                    }
                }
            }

            for (dumpInfo in cid2dumpInfo.values) {
                AppLogger.ti("DownloadStorage", dumpInfo.toString())
            }
            // Flattens the per-channel lists into one list, grouped channel by channel.
            return Pair(batchResult, ArrayList<EpisodeEntity>(cid2downloadEids.values.flatten()))
        }
    }


    /**
     * Returns the eids that have no row or whose row's status is outside 1, 6, 2 and 5. Duplicates
     * in the input collapse through the HashSet, and the result order is not the input order.
     */
    private class FilterAutoDownloadEidsAction(private val eids: Collection<String>) :
            (BlockingEntityStore<Persistable>) -> List<String> {
        override fun invoke(dataStore: BlockingEntityStore<Persistable>): List<String> {
            val downloadEids = HashSet<String>()
            val ignoreEids = HashSet<String>()
            for (eid in eids) {
                // Episodes already in one of these download states are not queued again
                val ignore = dataStore.select(EpisodeEntity::class.java!!)
                        .where(EpisodeEntity.eIdKey.eq(eid))
                        .get().firstOrNull()?.downloadStatus.let {
                            // A missing row gives a null status, which falls to the else branch
                            // and queues the eid.
                            when (it) {
                                1, 6, 2, 5 -> true
                                else -> false
                            }
                        }
                if (ignore) {
                    ignoreEids.add(eid)
                } else {
                    downloadEids.add(eid)
                }
            }
            AppLogger.ti("DownloadStorage", "filterAutoDownloadEids " +
                                "download:${CollectionUtils.join(",", downloadEids)} ignore:${CollectionUtils.join(",", ignoreEids)}")
            return downloadEids.toList()
        }
    }

    /**
     * Marks one episode as failed with status 4 and scope 1. It reports the change as an ERROR
     * item, flagged with needPause when the row had been started (status 2).
     */
    internal class ErrorAction(private val eid: String) : (BlockingEntityStore<Persistable>) -> BatchResult {
        override fun invoke(dataStore: BlockingEntityStore<Persistable>): BatchResult {
            val batchResult = BatchResult()
            AppLogger.wt("DownloadStorage", "error $eid")
            // A row already at status 1, or no row at all, is left alone and yields an empty
            // BatchResult.
            dataStore
                    .select(EpisodeEntity::class.java)
                    .where(EpisodeEntity.eIdKey.eq(eid)
                            .and(EpisodeEntity.downloadStatusKey.ne(1)))
                    .get().firstOrNull()?.apply {
                        val oldDownloadStatus = downloadStatus
                        downloadStatus = 4
                        networkScope = 1
                        val i = dataStore.update(this)
                        if (i != null) {
                            val item = batchResult.add(ActionType.ERROR, this)
                            // Status 2 is the value pollInTransaction writes when it starts a row.
                            if (oldDownloadStatus == 2) {
                                item.extras.put("needPause", true)
                            }
                        } else {
                            AppLogger.wt("DownloadStorage", "pauseAll error!")
                        }
                    }
            return batchResult
        }
    }

    /**
     * Sets one episode to status 5 with scope 1, whatever its current status.
     */
    internal class CancelAction(private val eid: String) : (BlockingEntityStore<Persistable>) -> BatchResult {
        override fun invoke(dataStore: BlockingEntityStore<Persistable>): BatchResult {
            AppLogger.instance.d("DownloadStorage", "remove $eid")
            val batchResult = BatchResult()
            dataStore.select(EpisodeEntity::class.java)
                    .where(EpisodeEntity.eIdKey.eq(eid)).get().firstOrNull()?.apply {
                        val oldDownloadStatus = downloadStatus
                        networkScope = 1
                        downloadStatus = 5
                        val i = dataStore.update(this)
                        // CANCEL is reported only when the status actually changed, so cancelling
                        // an already-cancelled row returns an empty result.
                        if (i != null && oldDownloadStatus != 5) {
                            batchResult.add(ActionType.CANCEL, this)
                        }
                    }
            return batchResult
        }
    }


    private class TransactionRunner<T>(private val action: (BlockingEntityStore<Persistable>) -> T?) :
            Function<BlockingEntityStore<Persistable>, T?> {
        override fun apply(t: BlockingEntityStore<Persistable>): T? {
            try {
                if (t.transaction().active().not()) {
                    t.transaction().begin()
                }
                val result = action.invoke(t)
                t.transaction().commit()
                return result
            } catch (e: Throwable) {
                AppLogger.e("DownloadStorage", "===> ERROR: runInTransactionEx error!", e)
                throw e
            } finally {
                t.transaction().close()
            }
        }
    }


// 比较器

    private val comparator: (EpisodeEntity, EpisodeEntity) -> Int = { e1, e2 ->
        val time1 = e1.releaseDate?.time ?: e1.updateTimestamp ?: 0L
        val time2 = e2.releaseDate?.time ?: e2.updateTimestamp ?: 0L
        when {
            // Descending order by releaseDate, then updateTimestamp, then 0: times 300 and 100
            // sort as 300, 100, so the newest episode comes first. Rows with neither value sort
            // last.
            time2 < time1 -> -1
            time2 == time1 -> 0
            else -> 1
        }
    }

    /**
     * Per-channel log record of what the auto-download filters decided: eids queued, ignored and
     * marked status 5, with the effective and the raw channel limit.
     */
    class AutoDownloadFilterDumpInfo(
        val cid: String
        , val saveLimit: Int
        , val channelSettings: Int
    ) {
        val downloadEids = ArrayList<String>()
        val ignoreEids = ArrayList<String>()
        val deletedEids = ArrayList<String>()

        override fun toString(): String {
            // If building the full listing throws, it falls back to logging only the three list
            // sizes.
            return try {
                val sb = StringBuilder()
                sb.append("==> autoDownload [$cid] saveLimit:$saveLimit channelSettings:$channelSettings ")
                downloadEids.joinTo(sb, ",", "downloadEids:[", "]")
                ignoreEids.joinTo(sb, ",", " ignoreEids:[", "]")
                deletedEids.joinTo(sb, ",", " deletedEids:[", "]")
                sb.toString()
            } catch (t: Throwable) {
                "==> autoDownload [$cid] saveLimit:$saveLimit channelSettings:$channelSettings downloadEids:${downloadEids.size} ignoreEids:${ignoreEids.size} deletedEids:${deletedEids.size}"
            }
        }
    }

    /** Of these eids, the ones to download: no row yet, or a row not downloaded, downloading, removed or waiting. */
    fun getEpisodes(eids: Collection<String>): Observable<List<String>> {
        // Runs FilterAutoDownloadEidsAction in one transaction on the database scheduler.
        return runInTransactionEx(FilterAutoDownloadEidsAction(eids)).toObservable()
            .compose(bindDownloadStorageComposer())
    }

    /** The channels' episodes with EpisodeInfo status 1 that have no download row yet (channels with a save limit above 0). */
    fun getChannelAutoDownloadEids(cids: Collection<String>): Observable<Iterable<String>> {
        // Only widens the List result to Iterable to match the return type.
        return runInTransactionEx(ChannelAutoDownloadEidsFunction(this, cids)).toObservable()
            .map<Iterable<String>> { it }
            .compose(bindDownloadStorageComposer())
    }

    /** Splits new auto-download episodes per channel within each channel's save limit (FilterChannelAutoDownloadEpisode2Action). */
    fun filterChannelAutoDownloadEpisode2(entities: List<EpisodeEntity>): Observable<Pair<BatchResult, List<EpisodeEntity>>> {
        // Groups by cid before the transaction, so each channel is processed once with its
        // episodes in the caller's order.
        return runInTransactionEx(FilterChannelAutoDownloadEpisode2Action(this, entities.groupBy { it.cid })).toObservable()
            .compose(bindDownloadStorageComposer())
    }
}
