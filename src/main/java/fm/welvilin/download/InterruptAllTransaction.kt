/*
 * Moves every episode whose networkScope is below the storage's networkPolicy and whose status is
 * 2 or 6 to status 7, writing them all in one upsert on the given store. Rows that were at status
 * 2 are reported as INTERRUPT and rows that were at status 6 as UPDATE in the returned
 * BatchResult. The result is empty when nothing matched or the upsert returned null.
 */
package fm.welvilin.download

import download.rx.AppLogger
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable

internal class InterruptAllTransaction(private val downloadStorage: DownloadStorage)
    : Function1<BlockingEntityStore<Persistable>, BatchResult> {

    override fun invoke(it: BlockingEntityStore<Persistable>): BatchResult {
        val batchResult = BatchResult()

        AppLogger.instance.d("DownloadStorage", "interruptAll")

        // The lt comparison leaves alone any episode whose networkScope already meets the policy;
        // with no matches the upsert receives an empty list.
        var episodes = it.select(EpisodeEntity::class.java)
            .where(EpisodeEntity.networkScopeKey.lt(downloadStorage.networkPolicy)
                    .and(EpisodeEntity.downloadStatusKey.eq(2)
                            .or(EpisodeEntity.downloadStatusKey.eq(6))))
            .get().toList()

        val episodesDownloading = arrayListOf<EpisodeEntity>()
        val episodesWaiting = arrayListOf<EpisodeEntity>()
        val episodesAll = arrayListOf<EpisodeEntity>()

        episodes.forEach {
            // The old status has to be read before it is overwritten with 7, because it decides
            // which list, and so which action, the episode goes to.
            val oldStatus = it.downloadStatus
            it.downloadStatus = 7
            if (oldStatus == 2) {
                episodesDownloading.add(it)
            } else {
                episodesWaiting.add(it)
            }
        }
        episodesAll.addAll(episodesDownloading)
        episodesAll.addAll(episodesWaiting)

        val list = it.upsert(episodesAll)

        // Actions are added only when the upsert returned non-null, so callers hear only of writes
        // that went through.
        if (list != null) {
            if (!episodesDownloading.isEmpty()) {
                batchResult.add(ActionType.INTERRUPT, episodesDownloading)
            }
            if (!episodesWaiting.isEmpty()) {
                batchResult.add(ActionType.UPDATE, episodesWaiting)
            }
        } else {
            AppLogger.w("DownloadStorage", "pauseAll error!")
        }

        return batchResult
    }
}
