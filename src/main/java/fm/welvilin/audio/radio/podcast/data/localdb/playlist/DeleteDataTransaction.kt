/*
 * Empties both the playlist entry table and the playlist settings table for every playlist name,
 * then returns two empty batches paired as settings first, entries second. The delete counts are
 * read but are not part of the result, and obtainResult receives false.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.playlist

import app.data.prefs.BatchBuffer as BatchData
import fm.welvilin.audio.radio.podcast.data.localdb.extension.BlockingDelegate
import data.localdb.extension.TransactionResult
import app.sync.entity.Playlist2 as PlaylistDBEntity
import app.sync.entity.PlaylistSettings as PlaylistSettingDBEntity
import app.db.playlist.PlaylistEpisodeDatabase as PlaylistLocalDatabase

class DeleteDataTransaction(private val outer: PlaylistLocalDatabase)
    : (BlockingDelegate) -> TransactionResult<Pair<BatchData<PlaylistSettingDBEntity>, BatchData<PlaylistDBEntity>>> {

    override fun invoke(delegate: BlockingDelegate): TransactionResult<Pair<BatchData<PlaylistSettingDBEntity>, BatchData<PlaylistDBEntity>>> {

        val items = BatchData<PlaylistDBEntity>()

        // Deletes every row of this entity with no where clause; value() yields how many were
        // removed.
        val count = delegate
                .delete(PlaylistDBEntity::class.java)
                .get()
                .value()

        items.clearData()

        val cache = BatchData<PlaylistSettingDBEntity>()

        // Runs after the entry delete within the same invoke call.
        val settingCount = delegate
                .delete(PlaylistSettingDBEntity::class.java)
                .get()
                .value()

        cache.clearData()

        val message = "initialize! $count"

        return outer.obtainResult(Pair(cache, items), false)
    }
}
