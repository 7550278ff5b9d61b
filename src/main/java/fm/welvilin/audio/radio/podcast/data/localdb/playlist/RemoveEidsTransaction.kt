/*
 * Marks the given eids with operation 2 within one named playlist only. It maps that playlist's
 * rows by eid and updates each matching row individually under one shared timestamp. Rows whose
 * update returned non-null are collected into the batch through insertAll.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.playlist

import app.data.prefs.BatchBuffer as BatchData
import fm.welvilin.audio.radio.podcast.data.localdb.extension.BlockingDelegate
import data.localdb.extension.TransactionResult
import app.sync.entity.Playlist2 as PlaylistDBEntity
import app.db.playlist.PlaylistEpisodeDatabase as PlaylistLocalDatabase

class RemoveEidsTransaction(private val outer: PlaylistLocalDatabase,
                            private val name: String,
                            private val removeEids: ArrayList<String>)
    : (BlockingDelegate) -> TransactionResult<BatchData<PlaylistDBEntity>> {

    override fun invoke(delegate: BlockingDelegate): TransactionResult<BatchData<PlaylistDBEntity>> {

        val items = BatchData<PlaylistDBEntity>()

        val currentMap = delegate
                .select(PlaylistDBEntity::class.java)
                .where(PlaylistDBEntity.NAME.eq(name))
                .get()
                .toMap(PlaylistDBEntity.EID)

        val updateList = ArrayList<PlaylistDBEntity>()
        // One clock read so all rows removed in this call share updateAt.
        val operationFixedTs = System.currentTimeMillis()
        removeEids.forEach {

            // Skips only this eid and the loop continues; a duplicate eid updates the same row
            // again and adds it to the list twice.
            val item = currentMap[it] ?: return@forEach
            item.apply {
                operation = 2
                updateAt = operationFixedTs
            }

            val result = delegate.update<PlaylistDBEntity>(item)
            if (result != null) {
                updateList.add(item)
            }
        }

        items.insertAll(updateList)
        return outer.obtainResult(items)
    }
}
