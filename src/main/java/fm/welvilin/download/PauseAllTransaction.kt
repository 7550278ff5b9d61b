/*
 * Sets every episode at status 2 or 6 to status 3 in one upsert, resetting networkScope to 1 only
 * for those that were at status 2. The whole set is reported as a single PAUSE_ALL action, or
 * nothing is reported when the upsert returns null.
 */
package fm.welvilin.download

import download.rx.AppLogger
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable

object PauseAllTransaction : Function1<BlockingEntityStore<Persistable>, BatchResult> {

    override fun invoke(it: BlockingEntityStore<Persistable>): BatchResult {
        val batchResult = BatchResult()

        AppLogger.i("DownloadStorage", "pauseAll")

        val episodes = it.select(EpisodeEntity::class.java)
            .where(EpisodeEntity.downloadStatusKey.eq(2)
                .or(EpisodeEntity.downloadStatusKey.eq(6)))
            .get().toList()

        val pausedEpisodes = arrayListOf<EpisodeEntity>()

        episodes.forEach {
            // The old status is captured before the overwrite, because the networkScope reset
            // depends on it.
            val oldStatus = it.downloadStatus
            it.downloadStatus = 3
            if (oldStatus == 2) {
                it.networkScope = 1
            }
            pausedEpisodes.add(it)
        }

        val list = it.upsert(pausedEpisodes)

        if (list != null) {
            batchResult.add(ActionType.PAUSE_ALL, pausedEpisodes)
        } else {
            AppLogger.w("DownloadStorage", "pauseAll error!")
        }

        return batchResult
    }
}
