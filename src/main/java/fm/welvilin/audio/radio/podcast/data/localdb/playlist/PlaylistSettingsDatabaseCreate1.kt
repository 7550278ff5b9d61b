/*
 * Loads the playlist settings row keyed by name, or creates one if it is missing, then stamps it
 * with the current time and the modify operation. It upserts the row and returns a batch holding
 * the written entity. The class is itself a function of the store, so the constructor fixes the
 * target and invoke does all the work.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.playlist

import app.data.prefs.BatchBuffer as BatchData
import data.localdb.extension.TransactionResult
import data.localdb.extension.LocalDbExtensionsKt.getOPERATION_MODIFY
import app.sync.entity.PlaylistSettings as PlaylistSettingDBEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable
import app.db.playlist.PlaylistSettingsDatabase as PlaylistSettingsLocalDatabase

class PlaylistSettingsDatabaseCreate1(
    val database: PlaylistSettingsLocalDatabase,
    val name: String
) : (BlockingEntityStore<Persistable>) -> TransactionResult<BatchData<PlaylistSettingDBEntity>> {
    override fun invoke(delegate: BlockingEntityStore<Persistable>): TransactionResult<BatchData<PlaylistSettingDBEntity>> {
        val buffer = BatchData<PlaylistSettingDBEntity>()
        var model = delegate.findByKey(PlaylistSettingDBEntity::class.java, name)
        if (model == null) {
            model = PlaylistSettingsLocalDatabase.createEntity(name)
        }

        val currentTime = System.currentTimeMillis()
        // All three stamps share one clock read, so the row gets the newest sort stamp and comes
        // first in descending and last in ascending sort order.
        model.sortTs = currentTime
        model.sortTsAt = currentTime
        model.updateAt = currentTime
        model.operation = getOPERATION_MODIFY()

        val result = delegate.upsert(model)
        if (result != null) {
            buffer.process(1, result)
        }

        return PlaylistSettingsLocalDatabase.createBatchFrom(database, buffer)
    }

}
