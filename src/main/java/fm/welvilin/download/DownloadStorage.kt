package fm.welvilin.download

import android.util.LruCache
import app.sync.entity.ChannelSettings2
import download.rx.AppLogger
import app.live.room.setup.broadcaster.CollectionUtils
import fm.welvilin.audio.radio.podcast.db.ChannelEntity
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable
import io.requery.util.function.Function
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

class DownloadStorage {

    /**
     * Splits new episodes per channel, newest first: up to the channel's save limit are returned
     * for download, the rest are stored as status 5 auto downloads.
     */
    private class FilterChannelAutoDownloadEpisodeAction(private val storage: DownloadStorage,
                                                         private val entities: MutableList<EpisodeEntity>) :
            (BlockingEntityStore<Persistable>) -> HashMap<String, MutableList<EpisodeEntity>> {
        override fun invoke(dataStore: BlockingEntityStore<Persistable>): HashMap<String, MutableList<EpisodeEntity>> {
            // At most 32 channels are held; evicted ones are read from the store again.
            val channelSettings2LruCache = LruCache<String, ChannelEntity?>(32)
            val cid2settings2LruCache = LruCache<String, ChannelSettings2?>(32)

            // This sorts the caller's list in place, so the newest episodes fill each channel's
            // save limit first.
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
                            .where(ChannelSettings2.OPERATION.e(2)
                                    .and(ChannelSettings2.CID.eq(entity.cid)))
                            .get().firstOrNull()

                    // Only found settings are cached, so a channel with no settings row is queried
                    // again for each of its episodes.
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
                // A save limit of zero or less ignores every episode of that channel.
                if (saveLimit <= 0) {
                    dumpInfo.ignoreEids.add(entity.eId)

                } else if (dataStore
                                .count(EpisodeEntity::class.java)
                                .where(EpisodeEntity.eIdKey.eq(entity.eId))
                                .get().value() > 0) {
                    // Episodes already in the store are ignored, not queued again.
                    dumpInfo.ignoreEids.add(entity.eId)

                } else {
                    downloadEids = cid2downloadEids.get(cid)
                    if (downloadEids == null) {
                        downloadEids = ArrayList<EpisodeEntity>()
                        cid2downloadEids.put(cid, downloadEids)
                    }

                    // With a save limit of 3 and five new episodes, the three newest are
                    // downloaded and the two oldest are stored as status 5.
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
                        // A failure to store is swallowed so one episode cannot stop the loop; the
                        // eid is still logged as deleted.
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

            // Every entry here holds at least one episode, because a list is only created right
            // before its first add.
            return cid2downloadEids
        }
    }


    /**
     * Like the action above, but the episodes already stored as status 5 auto downloads also
     * compete for the channel's save limit.
     */
    private class FilterChannelAutoDownloadEpisode2Action(private val storage: DownloadStorage,
                                                          private val groupEntities: Map<String, List<EpisodeEntity>>) :
            (BlockingEntityStore<Persistable>) -> Pair<BatchResult, List<EpisodeEntity>> {
        override fun invoke(dataStore: BlockingEntityStore<Persistable>): Pair<BatchResult, List<EpisodeEntity>> {
            val batchResult = BatchResult()
            val cid2downloadEids = HashMap<String, MutableList<EpisodeEntity>>()
            val cid2dumpInfo = HashMap<String, AutoDownloadFilterDumpInfo>()
            for (cid in groupEntities.keys) {
                val entity = storage.getOrCreateChannel(dataStore, cid)
                val episodeEntities = groupEntities[cid]!!.toMutableList()
                val channelSettings2 = dataStore
                        .select(ChannelSettings2::class.java!!)
                        .where(ChannelSettings2.OPERATION.e(2)
                                .and(ChannelSettings2.CID.eq(entity.cid)))
                        .get().firstOrNull()
                // This map is keyed by eId, so membership below tells stored episodes from new
                // ones.
                val downloadEntities = dataStore
                        .select(EpisodeEntity::class.java!!)
                        .where(EpisodeEntity.autoDownloadKey.eq(true)
                                .and(EpisodeEntity.downloadStatusKey.e(5))
                                .and(EpisodeEntity.cidKey.eq(entity.cid))
                                .and(EpisodeEntity.sourceKey.eq(1)))
                        .orderBy(EpisodeEntity.updateTimestampKey.desc())
                        .get().toMap(EpisodeEntity.eIdKey)

                // A list is made for every channel even if it stays empty; the flatten at the end
                // drops empty lists.
                var downloadEids = cid2downloadEids.get(entity.cid)
                if (downloadEids == null) {
                    downloadEids = ArrayList<EpisodeEntity>()
                    cid2downloadEids.put(entity.cid, downloadEids)
                }

                val tempEntities = ArrayList<EpisodeEntity>()
                tempEntities.addAll(downloadEntities.values!!)
                tempEntities.addAll(episodeEntities!!)

                val saveLimit = storage.getSaveLimit(channelSettings2)
                var dumpInfo = cid2dumpInfo.get(cid)
                if (dumpInfo == null) {
                    dumpInfo = AutoDownloadFilterDumpInfo(cid,
                            saveLimit,
                            channelSettings2?.autoDownloadSaveLimit ?: 0)
                    cid2dumpInfo.put(cid, dumpInfo)
                }

                // With a save limit of zero or less, every index is past the limit, so order does
                // not matter.
                if (saveLimit > 0) {
                    Collections.sort(tempEntities, storage.comparator)
                }

                for ((index, episode) in tempEntities.withIndex()) {
                    if (index < saveLimit) {
                        // A stored episode within the limit is only logged as ignored and is not
                        // returned for download.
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
                            storage.blockingOffer(dataStore, episode, entity)
                        } catch (ignored: Throwable) {

                        }
                        // Reported as an update whether or not the store call succeeded.
                        batchResult.add(ActionType.UPDATE, episode)
                        dumpInfo.deletedEids.add(episode.eId)
                    }
                }
            }

            for (dumpInfo in cid2dumpInfo.values) {
                AppLogger.ti("DownloadStorage", dumpInfo.toString())
            }
            return Pair(batchResult, ArrayList<EpisodeEntity>(cid2downloadEids.values.flatten()))
        }
    }


    /**
     * Returns the eids whose episodes are not in status 1, 2, 5 or 6. Duplicates collapse, and the
     * order of the result is not the input order.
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
                            // An eid with no stored episode gives a null status and is downloaded.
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
     * Moves an episode from status 1 to status 4; any other status leaves the batch empty.
     */
    private class ErrorAction(private val eid: String) : (BlockingEntityStore<Persistable>) -> BatchResult {
        override fun invoke(dataStore: BlockingEntityStore<Persistable>): BatchResult {
            val batchResult = BatchResult()
            AppLogger.wt("DownloadStorage", "error $eid")
            dataStore
                    .select(EpisodeEntity::class.java)
                    .where(EpisodeEntity.eIdKey.eq(eid)
                            .and(EpisodeEntity.downloadStatusKey.e(1)))
                    .get().firstOrNull()?.apply {
                        val oldDownloadStatus = downloadStatus
                        downloadStatus = 4
                        networkScope = 1
                        val i = dataStore.update(this)
                        if (i != null) {
                            val item = batchResult.add(ActionType.ERROR, this)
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
     * Sets any found episode to status 5, but reports a cancel only when it was not already 5, so
     * a repeated cancel gives an empty batch.
     */
    private class CancelAction(private val eid: String) : (BlockingEntityStore<Persistable>) -> BatchResult {
        override fun invoke(dataStore: BlockingEntityStore<Persistable>): BatchResult {
            AppLogger.d("DownloadStorage", "remove $eid")
            val batchResult = BatchResult()
            dataStore.select(EpisodeEntity::class.java)
                    .where(EpisodeEntity.eIdKey.eq(eid)).get().firstOrNull()?.apply {
                        val oldDownloadStatus = downloadStatus
                        networkScope = 1
                        downloadStatus = 5
                        val i = dataStore.update(this)
                        if (i != null && oldDownloadStatus != 5) {
                            batchResult.add(ActionType.CANCEL, this)
                        }
                    }
            return batchResult
        }
    }

    /**
     * Collects per channel what the filter downloaded, stored as status 5 or ignored, for one log
     * entry.
     */
    private class AutoDownloadFilterDumpInfo(private val cid: String,
                                             private val saveLimit: Int,
                                             private val channelSaveLimit: Int) {
        val downloadEids: MutableCollection<String> = ArrayList()
        val deletedEids: MutableCollection<String> = ArrayList()
        val ignoreEids: MutableCollection<String> = ArrayList()

        override fun toString(): String {
            val s = StringBuilder("auto_download_filter ")
                    .append("cid=").append(cid)
                    .append(" saveLimit=").append(saveLimit)
                    .append(" channelSaveLimit=").append(channelSaveLimit)

            // Each list gets its own CRLF-separated line, only when non-empty.
            if (downloadEids.isNotEmpty()) {
                s.append("\r\n").append("download: ").append(CollectionUtils.join(",", downloadEids))
            }

            if (deletedEids.isNotEmpty()) {
                s.append("\r\n").append("deleted: ").append(CollectionUtils.join(",", deletedEids))
            }

            if (ignoreEids.isNotEmpty()) {
                s.append("\r\n").append("ignore: ").append(CollectionUtils.join(",", ignoreEids))
            }

            return s.toString()
        }
    }

    private class TransactionRunner<T>(private val action: (BlockingEntityStore<Persistable>) -> T?) :
            Function<BlockingEntityStore<Persistable>, T?> {
        override fun apply(t: BlockingEntityStore<Persistable>): T? {
            try {
                // A transaction is begun only when none is active; in both cases this runner
                // commits and closes it.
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
            // Newest first, by release date, else update timestamp, else 0. Comparing times 200
            // and 100 gives -1, so 200 sorts first; an episode with neither time sorts last.
            time2 < time1 -> -1
            time2 == time1 -> 0
            else -> 1
        }
    }
}
