/*
 * Moves the one episode with the given eid to status 3 and networkScope 1, but only if it is
 * currently at status 6 or 2, and updates the row. A prior status of 2 is reported as PAUSE and 6
 * as UPDATE. An unknown eid, any other status or a null update leaves the BatchResult empty.
 */
package fm.welvilin.download

import download.rx.AppLogger
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable

internal class PauseTransaction(private val eid: String) : Function1<BlockingEntityStore<Persistable>, BatchResult> {

    override fun invoke(it: BlockingEntityStore<Persistable>): BatchResult {
        val batchResult = BatchResult()
        AppLogger.i("DownloadStorage", "pause " + eid)
        // firstOrNull gives null when no row matches, and then nothing is changed.
        val episode = it.select(EpisodeEntity::class.java)
            .where(EpisodeEntity.eIdKey.eq(eid)
                .and(EpisodeEntity.downloadStatusKey.eq(6)
                    .or(EpisodeEntity.downloadStatusKey.eq(2)))
            )
            .get()
            .firstOrNull()

        if (episode != null) {
            val oldStatus = episode.downloadStatus
            episode.networkScope = 1
            episode.downloadStatus = 3
            if (it.update(episode) != null) {
                if (oldStatus == 2) {
                    batchResult.add(ActionType.PAUSE, episode)
                } else {
                    batchResult.add(ActionType.UPDATE, episode)
                }
            }
        }

        return batchResult
    }
}
