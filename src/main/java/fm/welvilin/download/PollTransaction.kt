/*
 * Counts the status 2 episodes, turns that count into a number of free slots against a limit of
 * one, and passes the store and that number to downloadStorage.pollInTransaction, whose
 * BatchResult it returns.
 */
package fm.welvilin.download

import download.rx.AppLogger
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable

internal class PollTransaction(private val downloadStorage: DownloadStorage) : Function1<BlockingEntityStore<Persistable>, BatchResult> {

    override fun invoke(delegate: BlockingEntityStore<Persistable>): BatchResult {
        AppLogger.i("DownloadStorage", "dequeue transaction begin!")
        val downloadingNum = delegate.count(EpisodeEntity::class.java)
            .where(EpisodeEntity.downloadStatusKey.eq(2))
            .get().value()

        // no idle slot once the downloading count reaches the limit
        val downloadIdleNum = if (1 >= downloadingNum) 1 - downloadingNum else 0
        // Example: a count of 0 gives one free slot, while a count of 1 or 3 gives none.
        return downloadStorage.pollInTransaction(delegate, downloadIdleNum)
    }
}
