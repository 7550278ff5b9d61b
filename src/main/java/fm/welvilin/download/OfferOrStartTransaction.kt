/*
 * Offers one episode and starts it, with status 2, when no status 2 row exists or force is set,
 * provided its networkScope reaches the networkPolicy; in every other case it gets status 6. Under
 * force, an existing status 2 row is moved to 6 and reported as PAUSE. Then the episode's file
 * path is built, its channel is fetched or created, and it is written through blockingOffer.
 */
package fm.welvilin.download

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable

internal class OfferOrStartTransaction(private val downloadStorage: DownloadStorage,
                                        private val force: Boolean,
                                        private val episode: EpisodeEntity) : Function1<BlockingEntityStore<Persistable>, BatchResult> {

    override fun invoke(it: BlockingEntityStore<Persistable>): BatchResult {
        val batchResult = BatchResult()

        val entitiesDownloading = it.select(EpisodeEntity::class.java)
            .where(EpisodeEntity.downloadStatusKey.eq(2))
            .get().toList()

        val networkPolicy = downloadStorage.networkPolicy
        if (entitiesDownloading.size < 1 || force) {
            if (episode.networkScope >= networkPolicy) {
                episode.downloadStatus = 2
                // Only the last row of the status 2 query is moved to 6; any others keep status 2.
                if (entitiesDownloading.size >= 1) {
                    val entityDownloading = entitiesDownloading.last()
                    entityDownloading.downloadStatus = 6
                    val offerDownloading = it.update(entityDownloading)
                    if (offerDownloading != null) {
                        batchResult.add(ActionType.PAUSE, offerDownloading)
                    }
                }
            } else {
                episode.downloadStatus = 6
            }
        } else {
            episode.downloadStatus = 6
        }

        downloadStorage.buildFilePath(episode)

        val channelEntity = downloadStorage.getOrCreateChannelForEpisode(it, episode)

        val offerEntity = downloadStorage.blockingOffer(it, episode, channelEntity)
        // START or UPDATE is chosen from the status of the entity that blockingOffer returns.
        if (offerEntity.downloadStatus == 2) {
            batchResult.add(ActionType.START, offerEntity)
        } else {
            batchResult.add(ActionType.UPDATE, offerEntity)
        }

        return batchResult
    }
}
