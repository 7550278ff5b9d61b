/*
 * Marks every history row as deleted by setting its operation in memory. It writes the whole list
 * back with one upsert call and puts that same list into the returned batch. The upsert's return
 * value is not read, so every loaded row reaches the batch. An empty table gives an empty list to
 * both calls.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.histories

import app.data.prefs.BatchBuffer as BatchData
import fm.welvilin.audio.radio.podcast.data.localdb.extension.BlockingDelegate
import fm.welvilin.audio.radio.podcast.data.localdb.extension.OPERATION_DELETE
import data.localdb.extension.TransactionResult
import app.sync.entity.HistoryEntry as HistoriesDBEntity
import app.db.history.HistoryDatabase as HistoriesLocalDatabase

class HistoriesLocalDatabaseReset(
        private val histories: HistoriesLocalDatabase
) : Function1<BlockingDelegate, TransactionResult<BatchData<HistoriesDBEntity>>> {
    override fun invoke(p1: BlockingDelegate): TransactionResult<BatchData<HistoriesDBEntity>> {
        val all = BatchData<HistoriesDBEntity>()
        // the empty attribute array picks the vararg overload
        val items = p1.select(HistoriesDBEntity::class.java).get().toList().
        onEach { it.operation = OPERATION_DELETE }

        p1.upsert(items)

        all.insertAll(items)

        return histories.obtainResult(all)
    }
}
