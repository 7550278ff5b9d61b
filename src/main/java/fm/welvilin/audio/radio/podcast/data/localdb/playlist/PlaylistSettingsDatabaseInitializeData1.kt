/*
 * Reads the stored playlist settings rows into a buffer, wraps it in a settings result action and
 * returns it as a batch; nothing is written to the store.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.playlist

import app.data.prefs.BatchBuffer as BatchData
import data.localdb.extension.TransactionResult
import app.playlist.restore.PlaylistReducer
import app.sync.entity.PlaylistSettings as PlaylistSettingDBEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable
import app.db.playlist.PlaylistSettingsDatabase as PlaylistSettingsLocalDatabase

class PlaylistSettingsDatabaseInitializeData1(
    val database: PlaylistSettingsLocalDatabase
) : (BlockingEntityStore<Persistable>) -> TransactionResult<PlaylistReducer.SettingsResultAction> {
    override fun invoke(delegate: BlockingEntityStore<Persistable>): TransactionResult<PlaylistReducer.SettingsResultAction> {
        val buffer = BatchData<PlaylistSettingDBEntity>()

        // Rows whose operation equals 2 are filtered out. Every other row, including any named
        // _default, is loaded, and an empty table yields an empty buffer.
        val items = delegate.select(PlaylistSettingDBEntity::class.java)
            .where(PlaylistSettingDBEntity.OPERATION.ne(2))
            .get().toList()

        buffer.updateAll(items)

        return PlaylistSettingsLocalDatabase.createBatch(database, PlaylistReducer.SettingsResultAction(buffer), false)
    }

}
