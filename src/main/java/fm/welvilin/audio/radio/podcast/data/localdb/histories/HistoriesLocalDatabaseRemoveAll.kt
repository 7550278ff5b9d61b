/*
 * Marks the history rows whose eids are in the given collection as deleted and returns the updated
 * entities in a batch. All rows are loaded once into a map keyed by eid, so each requested eid
 * costs one lookup instead of one query.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.histories

import app.data.prefs.BatchBuffer as BatchData
import fm.welvilin.audio.radio.podcast.data.localdb.extension.BlockingDelegate
import fm.welvilin.audio.radio.podcast.data.localdb.extension.OPERATION_DELETE
import data.localdb.extension.TransactionResult
import app.sync.entity.HistoryEntry as HistoriesDBEntity
import app.db.history.HistoryDatabase as HistoriesLocalDatabase

class HistoriesLocalDatabaseRemoveAll(
        private val histories: HistoriesLocalDatabase,
        private val eids: Collection<String>
) : Function1<BlockingDelegate, TransactionResult<BatchData<HistoriesDBEntity>>>  {
    override fun invoke(delegate: BlockingDelegate): TransactionResult<BatchData<HistoriesDBEntity>> {
        val all = BatchData<HistoriesDBEntity>()
        // the empty attribute array picks the vararg overload; results are keyed by eid
        val entries = delegate.select(HistoriesDBEntity::class.java).get().toMap(HistoriesDBEntity.EID)

        val changes = mutableListOf<HistoriesDBEntity>()
        for (eid in eids) {
            val entry = entries[eid]

            // Eids with no stored row are skipped. A repeated eid updates the same entity again
            // and adds it to changes a second time.
            if (entry != null) {
                entry.operation = OPERATION_DELETE
                // Only non-null update results are collected.
                delegate.update(entry)?.let(changes::add)
            }
        }

        if (changes.isNotEmpty()) {
            all.insertAll(changes)
        }

        return histories.obtainResult(all)
    }
}
