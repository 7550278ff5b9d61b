/*
 * Deletes every playlist settings row from the store in one statement and returns an emptied
 * buffer wrapped in a settings result action, so callers get a batch with no entries.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.playlist

import app.data.prefs.BatchBuffer as BatchData
import data.localdb.extension.TransactionResult
import app.playlist.restore.PlaylistReducer
import app.sync.entity.PlaylistSettings as PlaylistSettingDBEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable
import app.db.playlist.PlaylistSettingsDatabase as PlaylistSettingsLocalDatabase

class PlaylistSettingsDatabaseDeleteData1(
    val database: PlaylistSettingsLocalDatabase
) : (BlockingEntityStore<Persistable>) -> TransactionResult<PlaylistReducer.SettingsResultAction> {

    override fun invoke(delegate: BlockingEntityStore<Persistable>): TransactionResult<PlaylistReducer.SettingsResultAction> {
        val buffer = BatchData<PlaylistSettingDBEntity>()

        // The delete has no where clause, so it removes rows in every operation state, including
        // any named _default.
        val number = delegate.delete(PlaylistSettingDBEntity::class.java).get().value()

        buffer.clearData()

        val message = "initialize! $number"

        return PlaylistSettingsLocalDatabase.createBatch(database, PlaylistReducer.SettingsResultAction(buffer), false)
    }

}
