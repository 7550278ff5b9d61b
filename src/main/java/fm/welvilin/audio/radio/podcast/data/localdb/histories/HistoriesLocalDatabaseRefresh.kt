/*
 * Upserts the history row for one record, marking it as modified with the current time. It then
 * collects the upserted entity and any entries returned by findExcess into a batch. When no stored
 * row has the record's eid, the record's own entity form is used, so both new and stored records
 * take the same path.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.histories

import app.data.prefs.BatchBuffer as BatchData
import fm.welvilin.audio.radio.podcast.data.localdb.extension.BlockingDelegate
import fm.welvilin.audio.radio.podcast.data.localdb.extension.OPERATION_MODIFY
import data.localdb.extension.TransactionResult
import fm.welvilin.audio.radio.podcast.data.model.sync.histories.HistoryRecord
import app.sync.entity.HistoryEntry as HistoriesDBEntity
import app.db.history.HistoryDatabase as HistoriesLocalDatabase

class HistoriesLocalDatabaseRefresh(
        private val histories: HistoriesLocalDatabase,
        private val record: HistoryRecord
) : Function1<BlockingDelegate, TransactionResult<BatchData<HistoriesDBEntity>>>  {
    override fun invoke(delegate: BlockingDelegate): TransactionResult<BatchData<HistoriesDBEntity>> {
        val all = BatchData<HistoriesDBEntity>()
        // the empty attribute array picks the vararg overload
        val entry = delegate.select(HistoriesDBEntity::class.java)
                .where(HistoriesDBEntity.EID.eq(record.eid))
                .get().firstOrNull() ?: record.toEntity()

        // The time is set on the entity before the upsert, so it is part of what gets stored.
        val timestamp = System.currentTimeMillis()
        entry.operation = OPERATION_MODIFY
        entry.setUpdateAt(timestamp)

        val refresh = delegate.upsert(entry)
        // The upserted entity is put into the buffer before the findExcess entries are added.
        all.process(1, refresh)

        val last = histories.findExcess(delegate)
        // Entries from findExcess are added only when it returns at least one.
        if (last.isNotEmpty()) {
            all.insertAll(last)
        }

        return histories.obtainResult(all)
    }
}
