/*
 * Flips one episode's membership in a named playlist, found by eid and name. A row not at
 * operation 2 is marked 2 and recorded under code 3. A missing row, or one at 2, is revived or
 * created from the record, set to operation 1 with every timestamp at now, and recorded under code
 * 1. Each call performs exactly one write, and the batch holds at most one row.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.playlist

import app.data.prefs.BatchBuffer as BatchData
import fm.welvilin.audio.radio.podcast.data.localdb.extension.BlockingDelegate
import data.localdb.extension.TransactionResult
import fm.welvilin.audio.radio.podcast.data.model.sync.episode.EpisodeRecord
import app.sync.entity.Playlist2 as PlaylistDBEntity
import app.db.playlist.PlaylistEpisodeDatabase as PlaylistLocalDatabase

class ToggleTransaction(private val outer: PlaylistLocalDatabase,
                        private val record: EpisodeRecord, private val name: String)
    : (BlockingDelegate) -> TransactionResult<BatchData<PlaylistDBEntity>> {

    override fun invoke(delegate: BlockingDelegate): TransactionResult<BatchData<PlaylistDBEntity>> {

        val items = BatchData<PlaylistDBEntity>()

        val timeStamp = System.currentTimeMillis()
        // firstOrNull keeps only the first row if several share this eid and name.
        val result = delegate
                .select(PlaylistDBEntity::class.java)
                .where(PlaylistDBEntity.EID.eq(record.eid).and(PlaylistDBEntity.NAME.eq(name)))
                .get()
                .firstOrNull()


        // A row at 1 becomes 2. A row at 2 returns to 1 with a new sortTs, so it reappears as
        // newly added. No row at all leads to a new entity built from record.
        if (result != null && result.operation != 2) {
            result.run {

                operation = 2
                updateAt = timeStamp

                val resultItem = delegate.update<PlaylistDBEntity>(result)
                if (resultItem != null) {
                    items.process(3, result)
                }

            }
        } else {

            // A new entity from record.toEntity is set to 0 and then immediately to 1; a revived
            // row keeps its other fields but has createAt reset.
            val cidEntity = (result ?: record.toEntity().apply {
                operation = 0
            }).apply {
                operation = 1
                createAt = timeStamp
                updateAt = timeStamp
                sortTs = timeStamp
                sortTsAt = timeStamp
            }

            // An upsert covers both the revived row and the brand-new one.
            val resultItem = delegate.upsert<PlaylistDBEntity>(cidEntity)
            if (resultItem != null) {
                items.process(1, resultItem)
            }

        }

        return outer.obtainResult(items)
    }
}
