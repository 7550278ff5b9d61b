/*
 * Rebuilds a batch buffer from the history rows whose operation column is not 2 and returns it
 * through obtainResult. The buffer is cleared right after creation and then filled by updateAll
 * with the query's list. Nothing is written to the database. It logs the same initialize message
 * as the initialization action.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.histories

import app.data.prefs.BatchBuffer as BatchData
import fm.welvilin.audio.radio.podcast.data.localdb.extension.BlockingDelegate
import data.localdb.extension.TransactionResult
import app.sync.entity.HistoryEntry as HistoriesDBEntity
import app.player.util.LogFormatter
import app.db.history.HistoryDatabase as HistoriesLocalDatabase

class HistoriesLocalDatabaseReload(
        private val histories: HistoriesLocalDatabase
) : Function1<BlockingDelegate, TransactionResult<BatchData<HistoriesDBEntity>>> {
    override fun invoke(p1: BlockingDelegate): TransactionResult<BatchData<HistoriesDBEntity>> {
        val all = BatchData<HistoriesDBEntity>().apply {
            clearData()
        }

        // the empty attribute array picks the vararg overload
        val items = p1.select(HistoriesDBEntity::class.java)
                .where(HistoriesDBEntity.OPERATION.notEqual(2))
                .get().toList()

        all.updateAll(items)
        items.size

        LogFormatter.format(
                "WelvilinLocalDatabaseImpl", "HistoriesLocalDatabase initialize")

        return histories.obtainResult(all)
    }
}
