/*
 * Moves one entry of a named playlist from one position to another and re-stamps sortTs so the
 * stored order matches. It reads the playlist's rows with operation not 2 in display order, checks
 * both indices and moves the entry in memory. It then updates the affected rows with increasing
 * timestamps and puts the rows whose update returned non-null into the batch through deleteAll. An
 * out-of-range index returns an empty batch without writing anything.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.playlist

import app.data.prefs.BatchBuffer as BatchData
import fm.welvilin.audio.radio.podcast.data.localdb.extension.BlockingDelegate
import data.localdb.extension.TransactionResult
import app.sync.entity.Playlist2 as PlaylistDBEntity
import app.db.playlist.PlaylistEpisodeDatabase as PlaylistLocalDatabase

class MoveTransaction(private val outer: PlaylistLocalDatabase,
                      private val order: Int,
                      private val name: String,
                      private val fromPos: Int, private val toPos: Int)
    : (BlockingDelegate) -> TransactionResult<BatchData<PlaylistDBEntity>> {

    override fun invoke(delegate: BlockingDelegate): TransactionResult<BatchData<PlaylistDBEntity>> {

        val items = BatchData<PlaylistDBEntity>()

        // Order 0 and any unknown value sort newest sortTs first; only 1 sorts oldest first. The
        // re-stamping walk below branches on the same value.
        val sort = when (order) {
            0   -> PlaylistDBEntity.SORT_TS.desc()
            1   -> PlaylistDBEntity.SORT_TS.asc()
            else -> PlaylistDBEntity.SORT_TS.desc()
        }

        val list = ArrayList(delegate
                .select(PlaylistDBEntity::class.java)
                .where(PlaylistDBEntity.NAME.eq(name)
                               .and(PlaylistDBEntity.OPERATION.ne(2)))
                .orderBy(sort)
                .get()

                .toList())

        // Incremented once per re-stamped row.
        var ts = System.currentTimeMillis()
        val updateList = ArrayList<PlaylistDBEntity>()

        // Any index outside 0 until size ends the transaction with an empty batch; in an empty
        // list every index fails.
        if (fromPos < 0 || fromPos >= list.size || toPos < 0 || toPos >= list.size)
            return outer.obtainResult(items)

        // Removing first and then inserting leaves the entry at toPos, so [A,B,C,D] with fromPos 0
        // and toPos 2 becomes [B,C,A,D].
        val saved = list.removeAt(fromPos)

        list.add(toPos, saved)

        // re-stamp the entries whose position changed, in list order
        when (order) {
            // Descending: walking from toPos down to 0 gives rows nearer the top larger sortTs, so
            // they sort first. With toPos 2, index 2 gets ts, index 1 gets ts+1 and index 0 gets
            // ts+2. Rows below toPos keep their old sortTs.
            0   -> {
                for (i in toPos downTo 0) {
                    list[i].let {
                        it.operation = 1
                        it.sortTs = ts
                        it.sortTsAt = ts
                        it.updateAt = ts
                        ts++

                        val result = delegate.update<PlaylistDBEntity>(it)
                        if (result != null) {
                            updateList.add(it)
                        }

                    }
                }
            }
            1   -> {

                // Ascending: walking from toPos to the end gives later rows larger sortTs. With
                // size 4 and toPos 1, indices 1, 2 and 3 get ts, ts+1 and ts+2. Rows before toPos
                // keep their values.
                for (i in toPos until list.size) {
                    list[i].let {
                        it.operation = 1
                        it.sortTs = ts
                        it.sortTsAt = ts
                        it.updateAt = ts
                        ts++

                        val result = delegate.update<PlaylistDBEntity>(it)
                        if (result != null) {
                            updateList.add(it)
                        }

                    }
                }

            }
        }

        if (updateList.isNotEmpty()) {
            items.deleteAll(updateList)
        }

        return outer.obtainResult(items)
    }
}
