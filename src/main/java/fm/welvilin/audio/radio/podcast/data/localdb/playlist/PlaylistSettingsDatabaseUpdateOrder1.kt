/*
 * Sets the stored order type of the playlist settings row keyed by name, creating the row if it is
 * absent. It then upserts the row and returns a batch holding the written entity.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.playlist

import app.data.prefs.BatchBuffer as BatchData
import data.localdb.extension.TransactionResult
import data.localdb.extension.LocalDbExtensionsKt.getOPERATION_MODIFY
import app.sync.entity.PlaylistSettings as PlaylistSettingDBEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable
import app.db.playlist.PlaylistSettingsDatabase as PlaylistSettingsLocalDatabase

class PlaylistSettingsDatabaseUpdateOrder1(
    val database: PlaylistSettingsLocalDatabase,
    val name: String,
    val order: Int
) : (BlockingEntityStore<Persistable>) -> TransactionResult<BatchData<PlaylistSettingDBEntity>> {
    override fun invoke(delegate: BlockingEntityStore<Persistable>): TransactionResult<BatchData<PlaylistSettingDBEntity>> {
        val buffer = BatchData<PlaylistSettingDBEntity>()
        var model = delegate.findByKey(PlaylistSettingDBEntity::class.java, name)

        if (model == null) {
            model = PlaylistSettingsLocalDatabase.createEntity(name)
        }

        // Only updateAt and the order fields change here. sortTs keeps its stored value, so the
        // row keeps its place in sort order.
        val current = System.currentTimeMillis()
        model.updateAt = current
        model.operation = getOPERATION_MODIFY()
        // The value is stored without a range check, and its own timestamp records when the order
        // type last changed.
        model.orderType = order
        model.orderTypeAt = current

        val result = delegate.upsert(model)
        if (result != null) {
            buffer.process(2, result)
        }

        return PlaylistSettingsLocalDatabase.createBatchFrom(database, buffer)
    }

}
