/*
 * Reads back all rows whose operation is not 2 from both the playlist entry table and the settings
 * table, across every playlist name. It returns them as a pair of batches, settings first. Nothing
 * is written: each batch is cleared when created and filled through updateAll, and obtainResult
 * receives false.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.playlist

import app.data.prefs.BatchBuffer as BatchData
import fm.welvilin.audio.radio.podcast.data.localdb.extension.BlockingDelegate
import data.localdb.extension.TransactionResult
import app.sync.entity.Playlist2 as PlaylistDBEntity
import app.sync.entity.PlaylistSettings as PlaylistSettingDBEntity
import app.db.playlist.PlaylistEpisodeDatabase as PlaylistLocalDatabase

class ReloadTransaction(private val outer: PlaylistLocalDatabase)
    : (BlockingDelegate) -> TransactionResult<Pair<BatchData<PlaylistSettingDBEntity>, BatchData<PlaylistDBEntity>>> {

    override fun invoke(delegate: BlockingDelegate): TransactionResult<Pair<BatchData<PlaylistSettingDBEntity>, BatchData<PlaylistDBEntity>>> {
        val items = BatchData<PlaylistDBEntity>().apply {
            clearData()
        }
        items.updateAll(delegate
                             .select(PlaylistDBEntity::class.java)
                             .where(PlaylistDBEntity.OPERATION.ne(2))
                             .get()
                             .toList())

        val settings = BatchData<PlaylistSettingDBEntity>().apply {
            clearData()
        }

        val s1 = delegate
                .select(PlaylistSettingDBEntity::class.java)
                .where(PlaylistSettingDBEntity.OPERATION.ne(2))
                .get()
                .toList()
        // An empty settings table leaves this half of the pair empty while entries may still be
        // present.
        settings.updateAll(s1)

        // Pair order is settings then entries, matching the declared return type.
        return outer.obtainResult(Pair(settings, items), false)
    }
}
