/*
 * Loads every playlist entry row, across all playlist names, whose operation is not 2. It places
 * them in a batch through updateAll and wraps that in PlaylistReducer.ResultAction. Nothing is
 * written, and obtainResult receives false.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.playlist

import app.data.prefs.BatchBuffer as BatchData
import fm.welvilin.audio.radio.podcast.data.localdb.extension.BlockingDelegate
import data.localdb.extension.TransactionResult
import app.playlist.restore.PlaylistReducer
import app.sync.entity.Playlist2 as PlaylistDBEntity
import app.db.playlist.PlaylistEpisodeDatabase as PlaylistLocalDatabase

class InitializeDataTransaction(private val outer: PlaylistLocalDatabase)
    : (BlockingDelegate) -> TransactionResult<PlaylistReducer.ResultAction> {


    override fun invoke(delegate: BlockingDelegate): TransactionResult<PlaylistReducer.ResultAction> {

        val items = BatchData<PlaylistDBEntity>()

        // entries not marked as deleted
        val list = delegate
                .select(PlaylistDBEntity::class.java)
                .where(PlaylistDBEntity.OPERATION.ne(2))
                .get()
                .toList()

        // An empty table yields an empty batch.
        items.updateAll(list)

        return outer.obtainResult(PlaylistReducer.ResultAction(items),
                                  false)
    }


}
