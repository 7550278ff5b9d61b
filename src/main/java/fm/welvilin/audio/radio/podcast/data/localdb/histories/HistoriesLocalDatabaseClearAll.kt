/*
 * Marks every history row as deleted instead of removing it, updating each one through the
 * delegate. Only rows whose update returns a non-null entity go into the batch. Both flags passed
 * to obtainResult are the negated isEmpty of that batch.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.histories

import app.data.prefs.BatchBuffer as BatchData
import fm.welvilin.audio.radio.podcast.data.localdb.extension.BlockingDelegate
import fm.welvilin.audio.radio.podcast.data.localdb.extension.OPERATION_DELETE
import data.localdb.extension.TransactionResult
import app.sync.entity.HistoryEntry as HistoriesDBEntity
import app.db.history.HistoryDatabase as HistoriesLocalDatabase

class HistoriesLocalDatabaseClearAll(
        private val histories: HistoriesLocalDatabase
) : Function1<BlockingDelegate, TransactionResult<Boolean>>  {
    override fun invoke(p1: BlockingDelegate): TransactionResult<Boolean> {
        val all = BatchData<HistoriesDBEntity>()
        // the empty attribute array picks the vararg overload
        val items = p1.select(HistoriesDBEntity::class.java).get().toList()
        val changes = mutableListOf<HistoriesDBEntity>()
        for (item in items) {
            item.operation = OPERATION_DELETE
            // A null update result leaves the row out of changes, so it does not count toward the
            // flag.
            p1.update(item)?.let(changes::add)
        }

        if (changes.isNotEmpty()) {
            all.insertAll(changes)
        }

        return histories.obtainResult(all.isEmpty.not(), all.isEmpty.not())
    }
}
