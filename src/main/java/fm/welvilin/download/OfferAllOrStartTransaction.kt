/*
 * Queues a batch of episodes and starts a new download only while the number of status 2 rows
 * stays below one. It counts the status 2 rows first, then gives each valid entity status 7, 2 or
 * 6, finds or creates its channel once per cid, and writes the entity through
 * downloadStorage.blockingOffer. Offered rows at status 2 become START actions and the rest
 * UPDATE. An exception on one entity is logged and that entity skipped, so the rest of the batch
 * is still processed.
 */
package fm.welvilin.download

import download.rx.AppLogger
import fm.welvilin.audio.radio.podcast.db.ChannelEntity
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable

internal class OfferAllOrStartTransaction(private val downloadStorage: DownloadStorage,
                                           private val entities: List<EpisodeEntity>) : Function1<BlockingEntityStore<Persistable>, BatchResult> {

    override fun invoke(it: BlockingEntityStore<Persistable>): BatchResult {
        val batchResult = BatchResult()

        // Caches channels by cid, so episodes of the same channel in this batch share one lookup
        // or creation.
        val channelEntityMap = HashMap<String, ChannelEntity>()

        AppLogger.i("DownloadStorage", "offerAllOrStart " + entities.size)

        val entitiesDownloading = it.select(EpisodeEntity::class.java)
            .where(EpisodeEntity.downloadStatusKey.eq(2))
            .get().toList()

        // Incremented for each entity set to status 2, so after the first start every later
        // eligible entity in the batch falls through to status 6.
        var downloadCount = entitiesDownloading.size
        AppLogger.i("DownloadStorage", "downloadCount $downloadCount")
        for (entity in entities) {

            val networkPolicy = downloadStorage.networkPolicy

            if (!downloadStorage.checkEpisodeEntityValid(entity)) {
                AppLogger.instance.d("DownloadStorage", "entity invalid! eid:" + entity.eId + " cid:" + entity.cid + " title:" + entity.title + " hasChannel:" + (entity.channel != null))
                continue
            }

            // Example with networkPolicy 256 and networkScope 1: needCellular equals
            // isAutoDownload, and needDownload is false because the scope is below the policy, so
            // the entity gets status 7 if it is auto-downloaded and 6 otherwise. With any other
            // policy, a scope below it always gives 7. A scope at or above the policy leaves only
            // downloadCount to choose between 2 and 6.
            val needCellular = entity.networkScope < networkPolicy && (entity.isAutoDownload || networkPolicy != 256)
            val needDownload = entity.networkScope >= networkPolicy && downloadCount < 1
            try {
                if (needCellular) {
                    entity.downloadStatus = 7
                } else if (needDownload) {
                    entity.downloadStatus = 2
                    downloadStorage.buildFilePath(entity)
                    downloadCount += 1
                } else {
                    entity.downloadStatus = 6
                }

                var channelEntity = channelEntityMap[entity.cid]
                if (channelEntity == null) {
                    channelEntity = downloadStorage.getOrCreateChannelForEpisode(it, entity)
                    channelEntityMap[entity.cid] = channelEntity
                }
                AppLogger.instance.d("DownloadStorage", "fetch channel success! " + channelEntity.cid)
                val offerEntity = downloadStorage.blockingOffer(it, entity, channelEntity)
                AppLogger.i("DownloadStorage", "blockingOffer ok!")
                // The action follows the status on the entity that blockingOffer returns, not the
                // status set above.
                if (offerEntity.downloadStatus == 2) {
                    batchResult.add(ActionType.START, offerEntity)
                } else {
                    batchResult.add(ActionType.UPDATE, offerEntity)
                }
            } catch (ex: Throwable) {
                AppLogger.w("DownloadStorage", "blockingOffer error! " + ex.message)

            }
        }

        return batchResult
    }
}
