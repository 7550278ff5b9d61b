/*
 * Marks with operation 2 every playlist entry whose eid is in the given set, in any playlist, and
 * writes those rows back in one bulk update. The matched rows are returned in a BatchData built
 * with code 3.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.playlist

import app.data.prefs.BatchBuffer as BatchData
import fm.welvilin.audio.radio.podcast.data.localdb.extension.BlockingDelegate
import data.localdb.extension.TransactionResult
import app.sync.entity.Playlist2 as PlaylistDBEntity
import app.db.playlist.PlaylistEpisodeDatabase as PlaylistLocalDatabase

class RemoveAllHashSetTransaction(private val outer: PlaylistLocalDatabase,
                                  private val removeEids: HashSet<String>)
    : (BlockingDelegate) -> TransactionResult<BatchData<PlaylistDBEntity>> {

    override fun invoke(delegate: BlockingDelegate): TransactionResult<BatchData<PlaylistDBEntity>> {

        // Loads the whole table rather than one playlist and filters it in memory, so the work
        // grows with table size; each contains check is a hash lookup.
        val resultList1 = delegate
                .select(PlaylistDBEntity::class.java)
                .get()
                .toList()

        val resultList = java.util.ArrayList<PlaylistDBEntity>()
        val ts = System.currentTimeMillis()
        resultList1.forEach {
            if (removeEids.contains(it.eid)) {
                it.operation = 2
                it.updateAt = ts
                resultList.add(it)
            }
        }

        // Skipped when nothing matched, which leaves an empty batch. The returned batch holds the
        // matched rows whatever this update returns.
        if (resultList.isNotEmpty()) {
            delegate.update(resultList)
        }

        return outer.obtainResult(BatchData(3, resultList))
    }
}
