/*
 * Removes every history row with one bulk delete through the delegate and returns an empty batch
 * through obtainResult, with false as the second argument.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.histories

import app.data.prefs.BatchBuffer as BatchData
import fm.welvilin.audio.radio.podcast.data.localdb.extension.BlockingDelegate
import data.localdb.extension.TransactionResult
import app.sync.entity.HistoryEntry as HistoriesDBEntity
import app.player.util.LogFormatter
import app.db.history.HistoryDatabase as HistoriesLocalDatabase

class HistoriesLocalDatabaseDeleteData(
        private val histories: HistoriesLocalDatabase
) : Function1<BlockingDelegate, TransactionResult<BatchData<HistoriesDBEntity>>> {
    override fun invoke(p1: BlockingDelegate): TransactionResult<BatchData<HistoriesDBEntity>> {
        val all = BatchData<HistoriesDBEntity>()


        // The return of value() is dropped, so nothing about the deleted rows reaches the result.
        p1.delete(HistoriesDBEntity::class.java).get().value()

        // The buffer is cleared before it is returned, so callers receive an empty batch.
        all.clearData()

        LogFormatter.format("WelvilinLocalDatabaseImpl", "HistoriesLocalDatabase deleteData")

        return histories.obtainResult(all, false)
    }

}
